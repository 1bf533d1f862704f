/*
 * Binds a student to the current user by phone number and SMS code. The code button validates the
 * number and calls VerifyCodePresenter.sendVerifyCode. onCodeSent then disables the button and
 * starts a 60-second countdown, which onFinish reverses. The next button validates the number and
 * the code, then calls bindStudent; onStudentBound marks the user as a parent and returns to
 * BindStudentUI.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.VerifyCodePresenter;
import com.welvora.zhejiangkoudaishu.utils.Validator;

/*
 * 绑定学生账号界面
 * */
public class BindStudentTelUI extends BaseUI implements VerifyCodePresenter.VerifyCodeView {
    /**
     * The whole string must be "1" followed by ten digits. "13812345678" passes, and a 12-digit
     * number fails because matches checks the full text.
     */
    private String phoneRegex = "[1][0-9]\\d{9}";
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.old_tel)
    EditText old_tel;
    @BindView(R.id.get_code_rl)
    RelativeLayout getCode;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.yzm_code)
    EditText yzm;
    VerifyCodePresenter presenter;
    /**
     * Ticks every second for 60 seconds; each tick shows the whole seconds left, so 45300 ms
     * remaining reads "45秒".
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
    protected int getLayoutId() {
        return R.layout.activity_bind_studenttel;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("绑定学生账号");
        presenter=new VerifyCodePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching this screen's views after it is
        // destroyed.
        countDownTimer.cancel();
    }

    @OnClick({R.id.get_code_rl, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_rl:
                sendCode();
                break;
            case R.id.next:
                // This path uses Validator.isPhoneNumber, while sendCode checks the length and
                // phoneRegex itself.
                String phone=old_tel.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.show("请填写手机号");
                    return ;
                }
                if(!Validator.isPhoneNumber(phone)){
                    ToastUtils.show("请填写正确的手机号");
                    return ;
                }
                if (!checkCode()) {
                    return ;
                }
                presenter.bindStudent(this,phone,yzm.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    public void sendCode() {
        // The checks run in order: empty, shorter than 11 characters, then the regex.
        if (old_tel.getText().toString().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.tel_null));
            return ;
        } else if (old_tel.getText().toString().length() < 11) {
            ToastUtils.show(getResources().getString(R.string.tel_fail));
            return ;
        }
        if (!old_tel.getText().toString().matches(phoneRegex)) {
            ToastUtils.show(getResources().getString(R.string.tel_fail));
            return ;
        }
        String phone=old_tel.getText().toString().trim();
        presenter.sendVerifyCode(this,phone,0);
    }
    private boolean checkCode() {
        if (yzm.getText().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.yzm_get));
            return false;
        }
        return true;
    }

    @Override
    public void onCodeSent(String code) {
        // Disabling the row blocks further send requests until the countdown's onFinish enables it
        // again.
        getCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onStudentBound(String code) {
        //跳转到学生列表界面
        ToastUtils.show("绑定成功");
        // Stores the parent flag as 1; BindStudentUI reads this value as the user role when it
        // loads families.
        PrefsUtils.put("isParent",1);
        Intent intent=new Intent(this,BindStudentUI.class);
        // CLEAR_TOP removes the activities above an existing BindStudentUI, so this form leaves
        // the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {

    }
}
