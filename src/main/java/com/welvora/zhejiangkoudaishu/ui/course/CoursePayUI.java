/*
 * Payment screen for one course order. The user can pay with Alipay, with WeChat or with the
 * in-app coin balance. Intent extras supply the order id, course id and price, and initViews
 * builds the presenter through initParams before loading the coin balance. The presenter reports
 * through onPaySuccess, whose integer code decides how its data is cast and used, and
 * onPayComplete hides the loading dialog. After a payment succeeds, whether through the Alipay
 * result listener, code 4 or a Base event from the bus, startTargetActivity reopens the screen
 * named in PageTracker with CLEAR_TOP.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.Base;
import com.welvora.zhejiangkoudaishu.beans.classify.CoursePayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.UserAmountBean;
import com.welvora.zhejiangkoudaishu.beans.classify.WxPayBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CoursePayPresenter;
import com.welvora.zhejiangkoudaishu.ui.my.OrderUI;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.PayHelper;
import com.welvora.zhejiangkoudaishu.views.PayDialogView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePayUI extends BaseUI implements CoursePayPresenter.PayCallback, PayDialogView.PayDialogListener {

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_PRICE = "price";
    private CoursePayPresenter payPresenter;
    private String orderId;
    /**
     * This field is static, so startTargetActivity passes on whatever value the most recently
     * started instance read from its intent.
     */
    public static String courseId;

    @BindView(R.id.user_amount)
    TextView userAmountTv;
    @BindView(R.id.zfb_rl)
    RelativeLayout zfbContainer;
    @BindView(R.id.wx_rl)
    RelativeLayout wxContainer;
    @BindView(R.id.balance_rl)
    RelativeLayout balanceContainer;
    private AlertDialog dialog;
    private PayDialogView paymentDialogView;
    private String price;
    private PayHelper.PayDialog payDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_pay;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // initParams must come first because it creates payPresenter, which the next call uses.
        initParams();
        setTitleText("支付");
        payPresenter.loadUserAmount(this);
    }

    private void initParams() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra(EXTRA_COURSE_ID);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        price = intent.getStringExtra(EXTRA_PRICE);
        payPresenter = new CoursePayPresenter(this);
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    public void onPaySuccess(int code, Object data) {
        // Code 1 carries Alipay charge data, 3 the user's balance, 5 a WeChat order and 4 a
        // completed coin payment. Any other code is ignored. Example: code 3 casts data to
        // UserAmountBean and writes its amount_coin into the balance label.
        switch (code) {
            case 1:
                // Only success navigates away. A failure leaves the user here to choose another
                // method.
                payDialog = new PayHelper.PayDialog(this, new PayHelper.PayResultListener() {
                    @Override
                    public void onPaySuccess() {
                        startTargetActivity(CoursePayUI.this);
                    }

                    @Override
                    public void onPayFailure() {
                    }
                });
                // For code 1, data must be a CoursePayBean, and its ch field is what PayHelper
                // receives.
                PayHelper.payWithAlipay(this, ((CoursePayBean) data).getData().ch, payDialog);
                break;
            case 3:
                UserAmountBean bean = (UserAmountBean) data;
                // The label is the escaped prefix text followed by the amount_coin value and a
                // closing bracket.
                userAmountTv.setText("\u9f20\u5e01(\u53ef\u7528\u9f20\u5e01" + bean.getData().amount_coin + ")");
                break;
            case 5:
                WxPayBean payBean = (WxPayBean) data;
                // Unlike the Alipay branch, no result listener is attached here.
                PayHelper.payWithWeChat(this, payBean);
                break;
            case 4:
                ToastUtils.show(this, "支付成功");
                startTargetActivity(this);
                break;
        }
    }

    @Override
    public void onPayComplete() {
        super.dismissLoadingDialog();
    }

    /**
     * Any Base event delivered on the main thread while this screen is subscribed returns to the
     * calling page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToPay(Base event) {
        startTargetActivity(this);
    }

    @OnClick({R.id.zfb_rl, R.id.wx_rl, R.id.balance_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zfb_rl:
                // The Alipay request sends empty strings for the last two arguments, while the
                // WeChat request passes "wx_app" as the third.
                payPresenter.payCourse(this, orderId, "", "");
                break;
            case R.id.wx_rl:
                UMShareAPI api = UMShareAPI.get(this);
                // The WeChat install check runs before any order request, so nothing is sent when
                // the app is absent and a toast is shown instead.
                if (api.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    payPresenter.payWeChat(this, orderId, "wx_app", "");
                } else {
                    ToastUtils.show(this, "微信未安装");
                }
                break;
            case R.id.balance_rl:
                // The dialog content view is built once and reused on later taps.
                if (paymentDialogView == null) {
                    paymentDialogView = new PayDialogView(this, this);
                }
                if (dialog == null || dialog.isShowing()) {
                    paymentDialogView.priceTv.setText(price + "");
                    dialog = new AlertDialog.Builder(this).create();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    // The custom content and window attributes are applied after show(), once the
                    // dialog window is set up. They place the dialog at the bottom, full width,
                    // with a transparent background behind the custom view.
                    dialog.getWindow().setContentView(paymentDialogView.contentView);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onBalancePayCancel() {
        dialog.dismiss();
    }

    @Override
    public void onBalancePayConfirmed() {
        // Confirming closes the dialog and shows the loading dialog, which onPayComplete dismisses
        // when the presenter finishes.
        dialog.dismiss();
        super.showLoadingDialog("", false);
        payPresenter.payCoin(this, orderId);
    }

    @Override
    public void onPayError(String string) {

    }

    // Goes back to the page that opened the payment screen.
    public void startTargetActivity(Context context) {
        Intent intent = null;
        // Example: when PageTracker.currentPage is "CourseCatalogUI", the catalog is reopened with
        // the course id. For "SingleVideoUI", that class's static courseId is sent as the video_id
        // extra.
        switch (PageTracker.currentPage) {
            case "VideoUI":
                intent = new Intent(context, VideoUI.class);
                intent.putExtra("video_id", VideoUI.currentVideoId);
                intent.putExtra("course_id", courseId);
                break;
            case "CourseCatalogUI":
                intent = new Intent(context, CourseCatalogUI.class);
                intent.putExtra("course_id", courseId);
                break;
            case "OrderUI":
                intent = new Intent(context, OrderUI.class);
                break;
            case "SingleVideoUI":
                intent = new Intent(context, SingleVideoUI.class);
                intent.putExtra("video_id", SingleVideoUI.courseId);
                break;
            case "VipVideoUI":
                intent = new Intent(context, VipVideoUI.class);
                intent.putExtra("id", courseId);
                break;
        }
        // With CLEAR_TOP, if the target activity is already in the task, every activity above it,
        // this one included, is finished instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * All three extras are strings that initParams reads back under the same keys.
     */
    public static void start(Context context, String orderId, String courseId, String price) {
        Intent intent = new Intent(context, CoursePayUI.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_PRICE, price);
        context.startActivity(intent);
    }


}
