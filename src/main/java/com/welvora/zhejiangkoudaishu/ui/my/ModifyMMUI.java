/*
 * First step of changing the login password. It shows the saved user's phone number, sends a code
 * to it through NoticePresenter and, once the entered code has been checked, opens
 * ModifyMMCompleteUI. After a successful send, the code row is disabled and a 60-second countdown
 * replaces its label, re-enabling the row when it ends. The countdown is cancelled in onDestroy.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.NoticePresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

public class ModifyMMUI extends BaseUI implements NoticePresenter.NoticeView {
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.old_tel)
    TextView oldTel;
    @BindView(R.id.get_code_rl)
    RelativeLayout getCode;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.yzm_code)
    EditText yzm;


    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mm;
    }

    @Override
    protected void initViews() {
        setTitleText("\u4fee\u6539\u767b\u5f55\u5bc6\u7801");
        presenter = new NoticePresenter(this, this);
        // An empty phone is left off the screen. Both the send and check requests read the number
        // back from oldTel.
        telephone = UserUtils.getSavedUser().getTelephone();
        if (!TextUtils.isEmpty(telephone)){
            oldTel.setText(telephone);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * 打开本页面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyMMUI.class);
        context.startActivity(starter);
    }
    private String telephone;
    private NoticePresenter presenter;

    @Override
    public void onCodeSent() {
        getCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onCodeChecked(String smsCode) {
        // Opened without the code extra, so that screen submits through changePassword rather than
        // resetPassword.
        ModifyMMCompleteUI.start(this);
    }

    /**
     * Runs 60000 ms in total with one tick every 1000 ms; it is created with the activity and
     * started only by onCodeSent.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {//显示剩余秒数
            // Shows whole seconds left followed by the fixed suffix; for example, 42300 ms gives
            // 42.
            String s = millisUntilFinished / 1000 + "\u79d2";
            codeTv.setText(s);
        }

        @Override
        public void onFinish() {
            // Restores the row that onCodeSent disabled, so a new code can be requested.
            getCode.setEnabled(true);
            codeTv.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
        }
    };


    @OnClick({R.id.next, R.id.get_code_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_rl:
                // The phone is taken from the displayed text, so an empty saved phone sends an
                // empty string.
                String phone = oldTel.getText().toString().trim();
                presenter.sendCode(phone);
                break;
            case R.id.next:
                //下一步
                if (validateCode()) {
                    String code = yzm.getText().toString().trim();
                    String phoneNumber = oldTel.getText().toString().trim();
                    presenter.checkCode(code,phoneNumber);
                }
                break;
        }
    }

    /*
    验证验证码
     */
    private boolean validateCode() {
        // Only emptiness is checked here; whether the code is correct is left to checkCode.
        if (yzm.getText().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.yzm_get));
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep writing to codeTv after destruction.
        countDownTimer.cancel();
    }
}
