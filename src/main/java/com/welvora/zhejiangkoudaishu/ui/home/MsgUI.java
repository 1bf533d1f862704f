/*
 * Message-centre screen with two rows. One row opens the comment list and the other opens the
 * system-message screen. MesPresenter is asked for counts on every resume. Its callback switches
 * the iv1 icon according to whether the system count is "0".
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.MesPresenter;

public class MsgUI extends BaseUI {

    @BindView(R.id.com_rl)
    RelativeLayout comLayout;
    @BindView(R.id.sys_rl)
    RelativeLayout sys;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    private MesPresenter presenter;

    @Override
    protected void initViews() {
        setTitleText("消息");
        // The presenter is created here and stored in a field. onResume uses that field, so this
        // step must run before the first resume.
        presenter = new MesPresenter(this, new MesPresenter.MesCallback() {
            @Override
            public void onCountsLoaded(String sysTotal, String total) {
                // The count is compared as a string. "0" shows the empty icon. Any other value,
                // including null, shows the has-messages icon, because "0".equals(null) is false.
                if ("0".equals(sysTotal)) {
                    iv1.setImageResource(R.mipmap.sys_wu);
                } else {
                    iv1.setImageResource(R.mipmap.sys_you);
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only once, keeps the icon current after the user returns
        // from CommentUI or SysUI.
        presenter.loadMessages();
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    /**
     * 绑定点击事件
     */
    @OnClick({R.id.com_rl, R.id.sys_rl})
    public void onViewClicked(View view) {
        // Both rows share this handler, so the view id decides which screen to launch. Other ids
        // do nothing.
        switch (view.getId()) {
            case R.id.com_rl:
                startActivity(new Intent(this, CommentUI.class));
                break;
            case R.id.sys_rl:
                SysUI.start(this);
                break;
            default:
                break;
        }
    }


}
