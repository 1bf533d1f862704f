/*
 * Lets the user enter and confirm a new login password and submits it through
 * CourseSubmitPresenter. The phone number comes from the saved user, with a stored preference
 * value as the fallback. An optional code extra picks the request: without it changePassword is
 * called, and with it resetPassword also receives the code. Each of the two input rows toggles its
 * field between masked and plain text using its own flag. On success the presenter calls
 * onPasswordSaved, which shows a centred custom toast, asks AppManager to finish ModifyMMUI and
 * ForgetMMUI, and closes this screen; failures arrive as a message in showError.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.login.ForgetMMUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.CourseSubmitPresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

public class ModifyMMCompleteUI extends BaseUI implements CourseSubmitPresenter.CourseSubmitView {
    @BindView(R.id.new_psd)
    EditText newPsd;
    @BindView(R.id.newpsd_rl)
    RelativeLayout newPsdRl;
    @BindView(R.id.new_psdconfirm)
    EditText newPsdConfirm;
    @BindView(R.id.newpsdconfirm_rl)
    RelativeLayout newConfirmRl;
    @BindView(R.id.comlete_tv)
    TextView completeTv;
    @BindView(R.id.look)
    ImageView look;
    @BindView(R.id.look_confirm)
    ImageView lookConfirm;
    /**
     * 验证码的额外key
     */
    public static final String CODE_EXTRA = "code";
    /**
     * 为true时，点击后显示第一个密码
     */
    private boolean passwordVisible = true;
    /**
     * 为true时，点击后显示第二个密码
     */
    private boolean confirmVisible = true;
    /**
     * 验证码
     */
    private String verificationCode;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mmcomplete;
    }

    @Override
    protected void initViews() {
        setTitleText("\u4fee\u6539\u767b\u5f55\u5bc6\u7801");
        // Null when the screen was opened via start(), which selects the changePassword branch on
        // submit.
        verificationCode = getIntent().getStringExtra(CODE_EXTRA);
        presenter = new CourseSubmitPresenter(this,this);
        LoginBean.DataBean.UserBean user = UserUtils.getSavedUser();
        // Falls back to the stored "telss" preference when there is no saved user or the saved
        // user has no phone.
        if (user!=null&&!TextUtils.isEmpty(user.getTelephone())){
            telephone = user.getTelephone();
        }else {
            telephone = PrefsUtils.getString("telss");
        }

    }

    @Override
    protected void initData() {

    }
    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyMMCompleteUI.class);
        context.startActivity(starter);
    }

    public static void startWithCode(Context context,String code) {
        Intent starter = new Intent(context, ModifyMMCompleteUI.class);
        starter.putExtra(CODE_EXTRA,code);
        context.startActivity(starter);
    }

    @OnClick({R.id.newpsd_rl, R.id.newpsdconfirm_rl, R.id.comlete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newpsd_rl:
                // A true flag means the field is masked right now, so this click reveals it and
                // swaps in the mima icon. The flag is flipped afterwards so it describes what the
                // next click will do.
                if (passwordVisible) {
                    look.setImageResource(R.mipmap.mima);
                    newPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    look.setImageResource(R.mipmap.look);
                    newPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                newPsd.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = newPsd.getText();
                // The text of an EditText is normally Spannable; the check only guards the cast.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.newpsdconfirm_rl:
                // Same toggle as above, but driven by its own flag so the two fields switch
                // independently.
                if (confirmVisible) {
                    lookConfirm.setImageResource(R.mipmap.mima);
                    newPsdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    lookConfirm.setImageResource(R.mipmap.look);
                    newPsdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                confirmVisible = !confirmVisible;
                newPsdConfirm.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence confirmText = newPsdConfirm.getText();
                if (confirmText instanceof Spannable) {
                    Spannable spanText = (Spannable) confirmText;
                    Selection.setSelection(spanText, confirmText.length());
                }
                break;
            case R.id.comlete_tv:
                String newPassword = newPsd.getText().toString().trim();
                String confirmPassword = newPsdConfirm.getText().toString().trim();
                // Nothing is sent when validation fails, because validateInput has already shown
                // the reason.
                if (validateInput()) {
                    // With an empty or null code, the password is changed for the known phone;
                    // otherwise it is reset using the code passed in through the intent.
                    if (TextUtils.isEmpty(verificationCode)){
                        presenter.changePassword(newPassword, confirmPassword, telephone);
                    }else {
                        presenter.resetPassword(newPassword,confirmPassword,telephone,verificationCode);
                    }
                }
                break;

        }
    }

    /*
                验证输入信息
         */
    private boolean validateInput() {
        // The checks run in order and stop at the first failure, each showing one toast: empty
        // password, fewer than 6 characters, empty confirmation, then mismatch. For example,
        // "abc12" fails the length check even if the confirmation matches, while "abc123" with
        // "abc124" reaches the mismatch toast.
        if (newPsd.getText().toString().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.psd_in));
            return false;
        } else if (newPsd.getText().length() < 6) {
            ToastUtils.show(getResources().getString(R.string.six_psd));
            return false;
        } else if (newPsdConfirm.getText().toString().length() == 0) {
            ToastUtils.show(getResources().getString(R.string.confirm_psd));
            return false;
        } else if (!newPsd.getText().toString().equals(newPsdConfirm.getText().toString())) {
            ToastUtils.show(getResources().getString(R.string.double_no));
            return false;
        }
        return true;
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    /**
     * Phone number used by both password requests; it is set once in initViews.
     */
    private String telephone;
    private CourseSubmitPresenter presenter;
    @Override
    public void onPasswordSaved() {
        // Uses a toast with a custom layout, centred and long, rather than a plain text toast.
        View tView = LayoutInflater.from(this).inflate(R.layout.toast_white, null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(tView);
        toast.show();
        // Both classes are passed to AppManager regardless of which screen started this one.
        com.bracks.futia.mylib.AppManager.getInstance().finishActivity(ModifyMMUI.class);
        com.bracks.futia.mylib.AppManager.getInstance().finishActivity(ForgetMMUI.class);
        finish();
    }
}
