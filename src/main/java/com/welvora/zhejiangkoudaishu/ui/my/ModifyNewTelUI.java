/*
 * Second step of changing the bound phone. The previous number arrives as an intent extra, the
 * user enters a new number and a code, and CourseActionPresenter sends the code and then changes
 * the mobile. Sending is allowed only for a number that passes validateNewTel, and binding also
 * requires a non-empty code. After a successful send the code row is disabled and a 60-second
 * countdown shows in its label. When the change succeeds, onMobileChanged writes the new number
 * into the saved user, shows a centred custom toast, asks AppManager to finish ModifyOldTelUI and
 * closes this screen.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.AppManager;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.CourseActionPresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

/**
 * 修改手机号第二步
 */
public class ModifyNewTelUI extends BaseUI implements CourseActionPresenter.CourseActionView {
    @BindView(R.id.new_tel)
    EditText newTel;
    @BindView(R.id.get_newcode)
    RelativeLayout getNewCode;
    @BindView(R.id.new_code)
    TextView newCode;
    @BindView(R.id.num_code)
    EditText numCode;
    @BindView(R.id.bind_new)
    Button bindNew;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_new_tel;
    }

    /**
     * 正则表达式：验证手机号
     */
    private String phoneRegex = "[1][0-9]\\d{9}";

    @Override
    protected void initViews() {
        setTitleText("\u4fee\u6539\u7ed1\u5b9a\u624b\u673a");
        presenter = new CourseActionPresenter(this, this);
        // Null if the screen was started without the extra; it is passed unchanged to
        // changeMobile.
        oldTel = getIntent().getStringExtra(EXTRA_OLD_TEL);
    }

    @Override
    protected void initData() {

    }

    /**
     * Key written by start and read in initViews.
     */
    public static final String EXTRA_OLD_TEL = "oldTel";

    public static void start(Context context,String oldTel) {
        Intent starter = new Intent(context, ModifyNewTelUI.class);
        starter.putExtra(EXTRA_OLD_TEL,oldTel);
        context.startActivity(starter);
    }
    //原手机号
    private String oldTel;
    private CourseActionPresenter presenter;
    @Override
    public void onReviewSubmitted() {

    }

    /**
     * 60秒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {//显示剩余秒数
            // Shows whole seconds left followed by the fixed suffix; for example, 5900 ms shows 5.
            String s = millisUntilFinished / 1000 + "\u79d2";
            newCode.setText(s);
        }

        @Override
        public void onFinish() {
            // Re-enables the row that onCodeSent disabled.
            getNewCode.setEnabled(true);
            newCode.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no tick updates newCode once the screen is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onCodeSent() {
        getNewCode.setEnabled(false);
        countDownTimer.start();
    }
    @Override
    public void onMobileChanged() {
        // Reads the field when the callback arrives, so the saved number is whatever the field
        // holds at that moment.
        String newPhone = newTel.getText().toString().trim();
        LoginBean.DataBean.UserBean user = UserUtils.getSavedUser();
        user.setTelephone(newPhone);
        // Updates the stored user, so code reading UserUtils afterwards gets the new phone.
        UserUtils.saveUser(user);
        View tView = LayoutInflater.from(this).inflate(R.layout.toast_white, null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(tView);
        toast.show();
        // Finishes any open ModifyOldTelUI before closing this screen.
        AppManager.getInstance().finishActivity(ModifyOldTelUI.class);
        finish();
    }
    @OnClick({R.id.get_newcode, R.id.bind_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_newcode:
                //验证码获取
                String telephone = newTel.getText().toString().trim();
                // The code request goes out only for a valid number; otherwise validateNewTel has
                // already shown a toast.
                if (validateNewTel()) {
                    presenter.sendCode(telephone);
                }
                break;
            case R.id.bind_new:
                String yzm = numCode.getText().toString().trim();
                String newPhone = newTel.getText().toString().trim();
                if (validateBindInput()){
                    // The arguments are passed in this order: new phone, old phone, code.
                    presenter.changeMobile(newPhone,oldTel,yzm);
                }
                break;
        }
    }
    /**
     * 验证输入信息
     */
    private boolean validateBindInput() {
        // Same phone checks as validateNewTel, plus a non-empty code at the end; the first failing
        // check shows its toast.
        if (newTel.getText().toString().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.tel_null));
            return false;
        } else if (newTel.getText().toString().length() < 11) {
            ToastUtils.show(getResources().getString(R.string.tel_fail));
            return false;
        } else if (!newTel.getText().toString().matches(phoneRegex)) {
            ToastUtils.show(getResources().getString(R.string.tel_fail));
            return false;
        } else if (numCode.getText().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.yzm_get));
            return false;
        }
        return true;
    }

    /**
     * 验证手机号
     */
    private boolean validateNewTel() {
        // Used before sending a code, so the code field is not required yet.
        if (newTel.getText().toString().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.tel_null));
            return false;
        } else if (newTel.getText().toString().length() < 11) {
            ToastUtils.show(getResources().getString(R.string.tel_fail));
            return false;
        } else if (!newTel.getText().toString().matches(phoneRegex)) {
            ToastUtils.show(getResources().getString(R.string.tel_fail));
            return false;
        }
        return true;
    }
}
