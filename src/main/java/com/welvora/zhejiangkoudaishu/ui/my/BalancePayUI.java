/*
 * Pays a balance top-up order by Alipay or WeChat, using the order id from EXTRA_ORDER_ID. Alipay:
 * payCourse leads to showCoursePay, which builds a PayDialog whose listener calls onPaid on
 * success. WeChat: after an install check, payByWechat leads to showWxPay, and success arrives as
 * a Base event in onWxPaid. Both paths end in onPaid, which toasts and closes the page. onDestroy
 * releases the dialog if one was created.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CoursePayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.WxPayBean;
import com.welvora.zhejiangkoudaishu.event.Base;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.CoursePayPresenter;
import com.welvora.zhejiangkoudaishu.utils.PayHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 鼠币充值订单支付：支付宝、微信
 */
public class BalancePayUI extends BaseUI implements View.OnClickListener, CoursePayPresenter.CoursePayView {
    /**
     * Extra key that launch writes and initViews reads.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    private String orderId;
    private CoursePayPresenter presenter;
    private PayHelper.PayDialog payDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_pay;
    }

    @Override
    protected void initViews() {
        setTitleText("充值");
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        TextView tvOrder = findViewById(R.id.tv_order);
        // Without the extra, orderId is null and the label reads "订单号：null".
        tvOrder.setText("订单号：" + orderId);
        findViewById(R.id.zfb_rl).setOnClickListener(this);
        findViewById(R.id.wx_rl).setOnClickListener(this);
        presenter = new CoursePayPresenter(this);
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
            case R.id.zfb_rl:
                showLoading(false);
                // Starts the Alipay path; the presenter answers through showCoursePay or
                // showError.
                presenter.payCourse(this, orderId, "", "");
                break;
            case R.id.wx_rl:
                // The install check comes before showLoading, so no dialog opens when WeChat is
                // missing.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showLoading(false);
                    presenter.payByWechat(this, orderId, "wx_app", "");
                } else {
                    ToastUtils.show("微信未安装");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCoursePay(CoursePayBean payBean) {
        payDialog = new PayHelper.PayDialog(this, new PayHelper.PayResultListener() {
            @Override
            public void onPaySuccess() {
                onPaid();
            }

            @Override
            public void onPayFailure() {
                ToastUtils.show("支付失败");
            }
        });
        // The charge object comes from payBean.getData().ch. The dialog is kept in a field so
        // onDestroy can release it.
        PayHelper.payWithAlipay(this, payBean.getData().ch, payDialog);
    }

    @Override
    public void showWxPay(WxPayBean wxPayBean) {
        PayHelper.payWithWeChat(this, wxPayBean);
    }

    /**
     * 微信支付成功（WXPayEntryActivity发出）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaid(Base event) {
        onPaid();
    }

    private void onPaid() {
        ToastUtils.show("充值成功");
        // 回到钱包，钱包onResume时刷新余额
        finish();
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Null unless the Alipay path reached showCoursePay.
        if (payDialog != null) {
            payDialog.release();
        }
        super.onDestroy();
    }

    public static void launch(Activity activity, String orderId) {
        Intent intent = new Intent(activity, BalancePayUI.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivity(intent);
    }
}
