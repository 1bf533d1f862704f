/*
 * Resets a forgotten password in two steps: request an SMS code, then check it, and on success
 * open ModifyMMCompleteUI with the checked code. validateTel reads the phone field into telephone
 * before each request, so both steps use the number on screen at click time. onCodeChecked saves
 * that number to preferences for the next screen. A 60-second timer locks the send button after
 * each code is sent.
 */
package com.welvora.zhejiangkoudaishu.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.ModifyMMCompleteUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.NoticePresenter;
import com.welvora.zhejiangkoudaishu.utils.Validator;

/**
 * 忘记密码：手机号收短信验证码，校验通过后设置新密码（ModifyMMCompleteUI）
 */
public class ForgetMMUI extends BaseUI implements View.OnClickListener, NoticePresenter.NoticeView {
    private EditText etTel;
    private EditText yzm;
    private RelativeLayout getCode;
    private TextView codeTv;
    private NoticePresenter presenter;
    /**
     * The number read by the latest validateTel; it is assigned even when validation fails.
     */
    private String telephone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_mm;
    }

    @Override
    protected void initViews() {
        setTitleText("忘记密码");
        etTel = findViewById(R.id.et_tel);
        yzm = findViewById(R.id.yzm_code);
        getCode = findViewById(R.id.get_code_rl);
        codeTv = findViewById(R.id.code_tv);
        getCode.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        presenter = new NoticePresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_rl:
                if (validateTel()) {
                    // telephone was just refreshed by validateTel, so the code goes to the number
                    // currently typed.
                    presenter.sendCode(telephone);
                }
                break;
            case R.id.next:
                // The number is read again here, so a number edited after sending is the one
                // checked along with the code.
                if (validateTel()) {
                    String code = yzm.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(getString(R.string.yzm_get));
                        return;
                    }
                    presenter.checkCode(code, telephone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the field into telephone as a side effect, then checks emptiness before format.
     */
    private boolean validateTel() {
        telephone = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.show(getString(R.string.tel_null));
            return false;
        }
        if (!Validator.isPhoneNumber(telephone)) {
            ToastUtils.show(getString(R.string.tel_fail));
            return false;
        }
        return true;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 验证码已发送
     */
    @Override
    public void onCodeSent() {
        // The clickable area is disabled, not the text view; onFinish enables it again.
        getCode.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * 验证码校验通过
     */
    @Override
    public void onCodeChecked(String code) {
        // 未登录时ModifyMMCompleteUI从这里取手机号
        PrefsUtils.put("telss", telephone);
        // The code that passed the check is passed on to the password screen.
        ModifyMMCompleteUI.startWithCode(this, code);
    }

    /**
     * 60 s in 1 s ticks, shown in whole seconds in codeTv.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getCode.setEnabled(true);
            codeTv.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates views after destroy.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetMMUI.class));
    }
}
