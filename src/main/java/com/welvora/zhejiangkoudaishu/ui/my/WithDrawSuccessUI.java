/*
 * Shows the screen that follows a finished withdrawal, with a single confirm view. Leaving it by
 * the confirm view, the hardware back key or the title-bar back action all take the same two
 * steps: post a new Spacer on the default EventBus, then finish. Any subscriber therefore hears of
 * the exit whichever way the user leaves.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.Spacer;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import org.greenrobot.eventbus.EventBus;

public class WithDrawSuccessUI extends BaseUI{


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitleText("提现");
    }
    /**
     * Takes only a context and puts no extras on the intent, so this screen carries no data of its
     * own.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithDrawSuccessUI.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                EventBus.getDefault().post(new Spacer());
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == event.KEYCODE_BACK) {
            EventBus.getDefault().post(new Spacer());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onBackClicked() {
        EventBus.getDefault().post(new Spacer());
        finish();
    }

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
}
