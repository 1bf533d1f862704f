/*
 * Handles sign-in by account and password, by SMS code, or through QQ, WeChat or Weibo, and
 * finishes with RESULT_OK once a user arrives. One layout holds both a password panel and an SMS
 * panel; showMode swaps them and sets smsMode, which decides what the login button does. Every
 * path ends in presenter callbacks (onLogin, onBindRequired, onError), including third-party
 * login, which LoginHelper hands to the same LoginPresenter. When binding is required, bindMode
 * turns the SMS panel into a bind-phone form. onActivityResult must reach UMShareAPI, or the
 * third-party callbacks never fire.
 */
package com.welvora.zhejiangkoudaishu.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.LoginPresenter;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.PhoneLoginPresenter;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.VerifyCodePresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.utils.Validator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录：账号密码登录、手机验证码登录、第三方登录
 */
public class AccountLoginUI extends BaseUI implements View.OnClickListener, LoginPresenter.LoginView,
        PhoneLoginPresenter.PhoneLoginView, VerifyCodePresenter.VerifyCodeView {

    /**
     * Intent extra keys that start writes; initViews reads only EXTRA_MESSAGE.
     */
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CMD = "cmd";
    public static final String EXTRA_MESSAGE2 = "message2";
    /**
     * 登录用的短信验证码类型
     */
    private static final int SMS_LOGIN = 1;
    /**
     * 登录页的默认请求码：登录成功返回RESULT_OK，TabUI、SettingUI交给LoginHelper
     */
    public static final int REQUEST_LOGIN = 20000;

    private LinearLayout llPassword;
    private LinearLayout llSms;
    private EditText etAccount;
    private EditText etPassword;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvSwitch;

    private LoginPresenter loginPresenter;
    private PhoneLoginPresenter phoneLoginPresenter;
    private VerifyCodePresenter verifyCodePresenter;
    /**
     * 登录后要打开的首页tab（"1"上课、"2"练习），其他值表示登录后回到原页面
     */
    private String message;
    /**
     * Set only through showMode, so it always matches which panel is visible.
     */
    private boolean smsMode = false;
    /**
     * 第三方登录的账号没有手机号：验证码面板用来绑定手机号
     */
    private boolean bindMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initViews() {
        setTitleText("登录");
        Intent intent = getIntent();
        // Null when the extra is absent; onLogin compares with "1".equals(message), so null is
        // harmless.
        message = intent.getStringExtra(EXTRA_MESSAGE);

        llPassword = findViewById(R.id.ll_password);
        llSms = findViewById(R.id.ll_sms);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvSwitch = findViewById(R.id.tv_switch);

        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        findViewById(R.id.iv_wb).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);

        loginPresenter = new LoginPresenter(this, this);
        phoneLoginPresenter = new PhoneLoginPresenter(this, this);
        verifyCodePresenter = new VerifyCodePresenter(this);
        // Starts in password mode; this must run after llSms, llPassword and tvSwitch are bound
        // above, or it throws a NullPointerException.
        showMode(false);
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
            case R.id.tv_login:
                if (smsMode) {
                    loginBySms();
                } else {
                    loginByPassword();
                }
                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                if (validatePhone(phone)) {
                    // A code is requested only for a valid number; the countdown starts in
                    // onCodeSent, so a failed send leaves the button usable.
                    verifyCodePresenter.sendVerifyCode(this, phone, SMS_LOGIN);
                }
                break;
            case R.id.tv_switch:
                showMode(!smsMode);
                break;
            case R.id.tv_forget:
                ForgetMMUI.start(this);
                break;
            case R.id.iv_qq:
                // The platform token reaches loginPresenter, so third-party results come back
                // through onLogin or onBindRequired like any other login.
                LoginHelper.getInstance().login(this, SHARE_MEDIA.QQ, loginPresenter);
                break;
            case R.id.iv_wx:
                LoginHelper.getInstance().login(this, SHARE_MEDIA.WEIXIN, loginPresenter);
                break;
            case R.id.iv_wb:
                LoginHelper.getInstance().login(this, SHARE_MEDIA.SINA, loginPresenter);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one panel and hides the other; tvSwitch names the mode you would switch to. Typed text
     * in either panel is kept.
     */
    private void showMode(boolean sms) {
        smsMode = sms;
        llSms.setVisibility(sms ? View.VISIBLE : View.GONE);
        llPassword.setVisibility(sms ? View.GONE : View.VISIBLE);
        tvSwitch.setText(sms ? "密码登录" : "验证码登录");
    }

    /**
     * Checks the account first, then the password, so only the first missing field is reported.
     */
    private void loginByPassword() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        loginPresenter.loginByAccount(account, password);
    }

    private void loginBySms() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!validatePhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.yzm_get));
            return;
        }
        // In bind mode the same phone and code bind the third-party account instead of signing in.
        if (bindMode) {
            loginPresenter.bindMobile(phone, code);
            return;
        }
        // 参数依次是 sms_code、telephone（site/sms-login）
        phoneLoginPresenter.loginBySmsCode(code, phone);
    }

    /**
     * Emptiness is checked before format, so an empty field gets the tel_null message, not
     * tel_fail.
     */
    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.tel_null));
            return false;
        }
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.show(getString(R.string.tel_fail));
            return false;
        }
        return true;
    }

    /*----------------登录结果------------*/

    @Override
    public void onLogin(LoginBean.DataBean.UserBean userBean) {
        // A null user is ignored silently: no toast, and the page stays open.
        if (userBean == null) {
            return;
        }
        UserUtils.postLoginEvent(true, userBean);
        ToastUtils.show("登录成功");
        // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        // Only "1" or "2" reach Integer.parseInt, so null or other values never throw; e.g. "2"
        // calls TabUI.start(this, 2, flags).
        if ("1".equals(message) || "2".equals(message)) {
            // 回到已有的首页并切到该tab（TabUI.onNewIntent）
            TabUI.start(this, Integer.parseInt(message), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        finish();
    }

    @Override
    public void onBindRequired(String mobilePlatform) {
        // Switches to the SMS panel for good: tvSwitch is hidden, so password mode can't return,
        // and the button now reads "绑定".
        ToastUtils.show("请先绑定手机号");
        bindMode = true;
        showMode(true);
        setTitleText("绑定手机号");
        tvSwitch.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_login)).setText("绑定");
    }

    @Override
    public void onUserInfoError(String message) {
        ToastUtils.show(message);
    }

    /*----------------验证码------------*/

    @Override
    public void onCodeSent(String extraText) {
        // Disabled for the whole countdown; onFinish enables it again.
        tvGetCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onStudentBound(String test) {

    }

    @Override
    public void onError(String message) {
        // Empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * 60 s in 1 s ticks; integer division shows whole seconds left, e.g. 59400 ms becomes "59秒".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("发送验证码");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the UMAuthListener in LoginHelper gets no result after the
        // platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches tvGetCode after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 打开登录页
     *
     * @param message  登录后要打开的首页tab（"1"、"2"），"null"表示没有
     * @param cmd      请求码，200002表示用默认的20000（TabUI、SettingUI收到后交给LoginHelper）
     * @param message2 附加信息
     */
    public static void start(Context context, String message, int cmd, String message2) {
        Intent intent = new Intent(context, AccountLoginUI.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CMD, cmd);
        intent.putExtra(EXTRA_MESSAGE2, message2);
        // From an Activity the request code is cmd, except 200002, which maps to REQUEST_LOGIN
        // (20000). Other contexts need FLAG_ACTIVITY_NEW_TASK and get no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, cmd != 200002 ? cmd : REQUEST_LOGIN);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
