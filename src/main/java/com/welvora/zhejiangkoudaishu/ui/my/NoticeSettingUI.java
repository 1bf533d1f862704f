/*
 * Screen that turns push notifications on or off and keeps the choice in preferences under
 * "notice", with false as the default. On open, initViews reads the stored flag, sets the switch
 * and label to match, and applies the flag to PushManager. After that, each toggle updates the
 * label, PushManager and the stored flag together.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.igexin.sdk.PushManager;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class NoticeSettingUI extends BaseUI{

    @BindView(R.id.switch_key)
    Switch aSwitch;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("通知设置提醒");
        // With the false default, push is turned off on a first visit until the user enables it.
        boolean bo= PrefsUtils.getBoolean("notice",false);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // write it back or call PushManager again.
        aSwitch.setChecked(bo);
        if (bo){
            noticeTv.setText(getResources().getString(R.string.notice_receive));
            PushManager.getInstance().turnOnPush(this);
        }else {
            noticeTv.setText(getResources().getString(R.string.notice_noreceive));
            PushManager.getInstance().turnOffPush(this);
        }

        // Each change writes the preference as well, so the next opening of this screen restores
        // the same state.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // buttonView.isChecked() equals the isChecked argument inside this callback.
                if (buttonView.isChecked()){
                    noticeTv.setText(getResources().getString(R.string.notice_receive));
                    PushManager.getInstance().turnOnPush(NoticeSettingUI.this);
                    PrefsUtils.put("notice",true);

                }else {
                    noticeTv.setText(getResources().getString(R.string.notice_noreceive));
                    PushManager.getInstance().turnOffPush(NoticeSettingUI.this);
                    PrefsUtils.put("notice",false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    public static void start(Context context){
        Intent intent=new Intent(context,NoticeSettingUI.class);
        context.startActivity(intent);
    }
}
