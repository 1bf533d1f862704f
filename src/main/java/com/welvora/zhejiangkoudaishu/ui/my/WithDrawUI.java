/*
 * Runs a two-page withdrawal flow for one red-packet card whose id comes in the intent. initData
 * asks WithdrawPresenter for the saved account. showWithdrawList then sets stage (which page is
 * shown) and bound (whether an account is on file), and updateView draws the page from them.
 * Pressing confirm on page 0 moves to page 1 with the typed values. On page 1 it either binds a
 * new account through applyWithdraw, whose result leads on to getWithdrawDetail, or goes straight
 * to getWithdrawDetail; showWithdrawDetail ends the flow by opening WithDrawSuccessUI.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.bracks.futia.mylib.utils.url.UrlUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.WithDrawBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.WithdrawPresenter;
import com.welvora.zhejiangkoudaishu.utils.LoadingUtils;
import com.welvora.zhejiangkoudaishu.utils.Validator;

public class WithDrawUI extends BaseUI implements WithdrawPresenter.WithdrawView {


    /**
     * Id of the card to withdraw; every detail request needs it, and when it is empty submitting
     * stops with a toast instead.
     */
    private String cardId;
    private int cardStatus;
    public final static String EXTRA_CARD_ID = "cardId";
    public final static String EXTRA_CARD_STATUS = "cardStatus";
    private WithdrawPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed by the presenter callbacks below:
        // showWithdrawList, showMessage or hideLoading.
        super.showLoading();
        if (presenter == null) {
            presenter = new WithdrawPresenter(this);
        }
        presenter.getWithdrawList(this);
    }

    @Override
    protected void initViews() {
        setTitleText("提现");
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        cardStatus = getIntent().getIntExtra(EXTRA_CARD_STATUS, 0);
    }

    @Override
    protected void onBackClicked() {
        goBack();
    }

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_feed)
    TextView tv_feed;
    @BindView(R.id.ll_feed_container)
    LinearLayout ll_feed_container;

    @OnClick({R.id.btn_confirm, R.id.tv_feed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // On page 0 the first press only copies the trimmed name and account into a new
                // bean and redraws page 1. bound is left as it was, so the next press decides
                // between binding and withdrawing.
                if (stage == 0) {
                    stage = 1;
                    String name = et_name.getText().toString().trim();
                    String account = et_account.getText().toString().trim();
                    WithDrawBean.DataBean bean = new WithDrawBean.DataBean();
                    bean.setName(name);
                    bean.setUsername(account);
                    updateView(bean);
                } else if (stage == 1) {
                    submitWithdraw();
                }
                break;
            case R.id.tv_feed:
                String data="";
                String h5Url = UrlUtils.buildUrl(data);
                Intent intent = new Intent(getBaseActivity(), FeedBackH5UI.class);
                intent.putExtra("url", h5Url);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showWithdrawDetail(WithDrawBean.DataBean bean) {
        finish();
        WithDrawSuccessUI.start(getBaseActivity());
    }

    @Override
    public void showWithdrawList(WithDrawBean.DataBean bean) {
        super.dismissLoadingDialog();
        // A non-empty username means an account is already bound, so the read-only page 1 is shown
        // with it. A null bean or an empty username gives the editable page 0 with bound 0.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUsername())) {
                stage = 1;
                bound = 1;
                updateView(bean);
            } else {

                stage = 0;
                bound = 0;
                updateView(null);
            }
        } else {

            stage = 0;
            bound = 0;
            updateView(null);
        }
    }

    @Override
    public void showApplyResult(WithDrawBean.DataBean bean) {
        super.dismissLoadingDialog();
        ToastUtils.show(getBaseActivity(), "绑定成功");
        // Binding succeeded, but the withdrawal itself still needs cardId, so without it the flow
        // stops here.
        if (TextUtils.isEmpty(cardId)) {
            ToastUtils.show(getBaseActivity(), "请选择要提现的红包");
            super.dismissLoadingDialog();
        } else {
            presenter.getWithdrawDetail(this, cardId);
        }
    }

    @Override
    public void showMessage(String message) {
        super.dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    // 0:页面1,1:页面2
    private int stage = 1;
    /**
     * Username last shown on page 1 from a bean; updateView puts it back into the account field
     * when the user returns to page 0.
     */
    private String account;
    // 0:没有绑定，1：已经绑定
    private int bound = 1;

    public void updateView(WithDrawBean.DataBean bean) {
        // Redraws the tip, button label, both input fields and the feedback container for the
        // current stage; bean is read only on page 1.
        dismissLoadingDialog();
        if (stage == 0) {
            tv_tip.setText("温馨提示：请输入本人的真实姓名和支付宝账号，以免提现失败！");
            btn_confirm.setText("下一步");
            if (!TextUtils.isEmpty(account)) {
                et_account.setText(account);
            }
            et_name.setSelection(et_name.getText().toString().trim().length());
            et_account.setSelection(et_account.getText().toString().trim().length());
            et_name.setFocusable(true);
            et_name.setFocusableInTouchMode(true);

            et_account.setFocusable(true);
            et_account.setFocusableInTouchMode(true);
            ll_feed_container.setVisibility(View.GONE);

        } else if (stage == 1) {
            tv_tip.setText("您正在进行提现操作，请确认个人信息");
            if (bean != null) {
                et_name.setText(bean.getName());
                account = bean.getUsername();
                // Only a bound account is written into the field. After page 0, bound is 0, so the
                // field keeps the text the user typed.
                if (bound == 1 && stage == 1 && !TextUtils.isEmpty(account)) {
                    if (Validator.isPhoneNumber(account)) {
                        // 隐藏手机号中间四位
                        String newAccount = account.substring(0, 3) + "****"
                                + account.substring(7, account.length());
                        et_account.setText(newAccount);
                    } else {
                        et_account.setText(bean.getUsername());
                    }
                }
            }
            btn_confirm.setText("确认提现");
            // Clearing focusability makes both fields read-only on the confirm page; page 0 sets
            // it back.
            et_name.setFocusable(false);
            et_name.setFocusableInTouchMode(false);

            et_account.setFocusable(false);
            et_account.setFocusableInTouchMode(false);
            ll_feed_container.setVisibility(View.VISIBLE);
        }
    }

    public void submitWithdraw() {
        super.showLoading();
        if (presenter == null) {
            presenter = new WithdrawPresenter(this);
        }
        // bound 1 withdraws against cardId directly; bound 0 first binds the typed name and
        // account.
        if (bound == 1) {
            submitWithCardId();
        } else {
            submitWithNewAccount();
        }
    }

    public void submitWithNewAccount() {
        // These locals shadow the account field, so the typed value is not stored there.
        String name = et_name.getText().toString().trim();
        String account = et_account.getText().toString().trim();
        // Each empty-input exit closes the loading dialog opened in submitWithdraw, because no
        // request is sent that would call back.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getBaseActivity(), "请输入真实姓名");
            super.dismissLoadingDialog();
        } else if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getBaseActivity(), "请输入支付宝账号");
            super.dismissLoadingDialog();
        } else {
            presenter.applyWithdraw(this, name, account);
        }
    }

    public void submitWithCardId() {
        if (TextUtils.isEmpty(cardId)) {
            ToastUtils.show(getBaseActivity(), "请选择要提现的红包");
            super.dismissLoadingDialog();
        } else {
            presenter.getWithdrawDetail(this, cardId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        // Back on an unbound page 1 returns to the editable page 0 instead of leaving; in every
        // other case the screen closes.
        if (stage == 1 && bound == 0) {
            stage = 0;
            updateView(null);
        } else {
            finish();
        }
    }

    public static void start(Context context, String cardId, int cardStatus) {
        Intent intent = new Intent(context, WithDrawUI.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_CARD_STATUS, cardStatus);
        context.startActivity(intent);
    }
}
