/*
 * Runs the checkout screen for a set of course videos picked on an earlier screen. It reads the
 * picked items from the launch intent, shows a course header, then asks an OrderPresenter for a
 * server-priced balance using the joined video ids, a validity and the current coupon id. The
 * presenter answers through onPayResult, which posts to the handler; the handler either binds the
 * balance into the header, list and footer, or opens CoursePayUI with the new order id. Choosing a
 * coupon on SelectCouponUI stores its id and requests the balance again. The pay button submits an
 * order only after a balance has arrived.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseBalanceAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceSerializable;
import com.welvora.zhejiangkoudaishu.beans.classify.OrderBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.OrderPresenter;
import com.welvora.zhejiangkoudaishu.ui.my.SelectCouponUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BalanceUI extends BaseUI implements OrderPresenter.OrderPayCallback {
    /**
     * Intent extra key; start writes the list under it and loadCourseInfo reads it back.
     */
    public static final String EXTRA_COURSE_BALANCE_LIST = "course_balance_list";
    @BindView(R.id.commend_iv)
    ImageView courseCover;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.recommend_price)
    TextView recommendPrice;
    @BindView(R.id.list_view)
    ListView orderInfoListView;
    @BindView(R.id.pay)
    TextView payTv;
    /**
     * Message codes for the handler; onPayResult routes TYPE_ORDER to the order path and any other
     * type to the balance path.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_COURSE_BALANCE = 3;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.video_count)
    TextView videoCount;
    @BindView(R.id.course_coin)
    TextView courseCoin;
    /**
     * Sum of the balance's video prices before the coupon, as String.valueOf(double), e.g. "9.5";
     * passed to SelectCouponUI and shown in the footer.
     */
    private String totalPriceText;
    /**
     * Coupon-adjusted total with two decimals, e.g. "7.50"; passed on to CoursePayUI.
     */
    private String priceText;
    private TextView allPriceTv;
    private TextView couponPriceTv;
    private TextView couponTv;
    /**
     * Empty until a coupon is chosen; sent unchanged with both the balance and the order request.
     */
    private String couponId = "";
    /**
     * Items from the launch intent; replaced by an empty list if reading the extra throws.
     */
    private List<CourseBalanceSerializable> balanceItems;
    private String courseId;
    private OrderPresenter orderPresenter;
    public static final int REQUEST_SELECT_COUPON = 101;
    private OrderBean orderBean;
    private CourseBalanceBean courseBalance;

    @Override
    protected void onBackClicked() {
        finish();
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch so both result types close the loading dialog.
            BalanceUI.super.dismissLoadingDialog();
            switch (msg.what) {
                case TYPE_ORDER:
                    orderBean = (OrderBean) msg.obj;
                    // Opens payment with the server's order id and the discounted priceText, not
                    // the pre-coupon total.
                    CoursePayUI.start(BalanceUI.this, orderBean.getData().getOrders_id(), courseId, priceText);
                    break;
                case TYPE_COURSE_BALANCE:
                    courseBalance = (CourseBalanceBean) msg.obj;
                    bindBalanceData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    /**
     * loadCourseInfo must run before requestBalance, which reads balanceItems. The footer views
     * are still assigned in time, because the balance result is queued on the handler and cannot
     * run until this method returns.
     */
    @Override
    protected void initViews() {
        setTitleText("结算");
        loadCourseInfo();
        requestBalance();
        View v = LayoutInflater.from(this).inflate(R.layout.footview_balance, null);
        FrameLayout flSelectCoupont = v.findViewById(R.id.fl_selectCoupon);
        couponTv = v.findViewById(R.id.tv_selectCoupon);
        allPriceTv = v.findViewById(R.id.tv_allPrice);
        couponPriceTv = v.findViewById(R.id.tv_couponPrice);
        orderInfoListView.addFooterView(v);
        flSelectCoupont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the pre-coupon total and the coupon currently applied.
                SelectCouponUI.start(BalanceUI.this, totalPriceText, couponId);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPayResult(int type, Object obj) {
        if (type == TYPE_ORDER) {
            handler.obtainMessage(TYPE_ORDER, obj).sendToTarget();

        } else {
            handler.obtainMessage(TYPE_COURSE_BALANCE, obj).sendToTarget();
        }
    }

    @OnClick(R.id.pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
                submitOrder();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_COUPON://优惠券
                // Only an accepted result changes the coupon; a cancel keeps the previous one and
                // sends no request.
                if (resultCode == Activity.RESULT_OK) {
                    String title = data.getStringExtra("title");
                    couponTv.setText(title);
                    couponId = data.getStringExtra("coupon_id");
                    // Re-requests so the server returns the new coupon price and the totals are
                    // recomputed.
                    requestBalance();
                }
                break;
        }
    }

    /**
     * Course id comes from the first item, and video ids are comma-joined, e.g. ids 7 and 9 give
     * "7,9". Validity is taken from the last item. An empty or null list throws before showLoading
     * and is caught, so then no spinner appears and no request is sent.
     */
    private void requestBalance() {
        try {
            //课程ID
            courseId = balanceItems.get(0).course_id;
            String videoIds = "";
            String validity = "";
            for (int i = 0; i < balanceItems.size(); i++) {
                CourseBalanceSerializable serializable = balanceItems.get(i);
                videoIds = videoIds + serializable.video_id;
                validity = serializable.validity;
                if (i < balanceItems.size() - 1) {
                    videoIds = videoIds + ",";
                }
            }
            orderPresenter = new OrderPresenter(this, this);
            super.showLoading();
            orderPresenter.loadCourseBalance(courseId, validity, videoIds, couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a balance has been loaded and items exist.
     */
    private void submitOrder() {
        if (!AccountUtils.isNotEmpty(balanceItems) || courseBalance == null) {
            return;
        }
        // Local copy shadowing the field, taken again from the first item.
        String courseId = balanceItems.get(0).course_id;
        String videoIds = "";
        float amount = 0;
        // Builds "id,validity,price" groups joined by "|", e.g. (7,30,5.5) and (9,30,4) give
        // "7,30,5.5|9,30,4", and sums the item prices to 9.5. The amount comes from the intent
        // items, not from the server balance, and has no coupon applied. A non-numeric price
        // throws out of the click.
        for (int i = 0; i < balanceItems.size(); i++) {
            CourseBalanceSerializable serializable = balanceItems.get(i);
            videoIds = videoIds + serializable.video_id + "," + serializable.validity + "," + serializable.price;
            amount = amount + Float.parseFloat(serializable.price);
            if (i < balanceItems.size() - 1) {
                videoIds = videoIds + "|";
            }
        }
        orderPresenter = new OrderPresenter(this, this);
        orderPresenter.submitOrder(amount + "", courseId, couponId, videoIds);
    }

    private void loadCourseInfo() {
        try {
            // Unchecked cast of the extra; a missing extra leaves null, and requestBalance then
            // fails inside its own catch.
            balanceItems = (List<CourseBalanceSerializable>) getIntent().getSerializableExtra(EXTRA_COURSE_BALANCE_LIST);
            if (balanceItems != null && balanceItems.size() > 0) {
                if (!TextUtils.isEmpty(balanceItems.get(0).course_cover)) {
                    GlideImageLoader.displayRounded(this, balanceItems.get(0).course_cover, this.courseCover);
                }
                // Provisional title from the intent; bindBalanceData later overwrites it with the
                // server's course name.
                courseTitle.setText(balanceItems.get(0).title);
                recommendPrice.setText("已选" + balanceItems.size() + "节课");
                recommendPrice.setTextColor(getResources().getColor(R.color.grey2));
            }
        } catch (Exception e) {
            balanceItems = new ArrayList<>();
            e.printStackTrace();
        }
    }


    /**
     * calculateTotalPrice must run before the footer's total label is set, because it fills
     * totalPriceText.
     */
    private void bindBalanceData() {
        courseTitle.setText(courseBalance.getData().getName());
        videoCount.setText(" (共" + courseBalance.getData().getVideo_count() + "节课)");
        teacherName.setText(courseBalance.getData().getClassX() + " | " + courseBalance.getData().getTeacher_name());
        calculateTotalPrice();
        CourseBalanceAdapter adapter = new CourseBalanceAdapter(this, courseBalance.getData().getSale_time(), courseBalance.getData().getVideo());
        orderInfoListView.setAdapter(adapter);
        allPriceTv.setText("￥".concat(String.valueOf(totalPriceText)));
        couponPriceTv.setText("-￥".concat(courseBalance.getData().getCoupon_price()));
    }

    /**
     * Sums every balance video price, e.g. 5.5 + 4 = 9.5, stores that as totalPriceText, then
     * subtracts the coupon price, e.g. 2 leaves 7.5, formatted "7.50". Any unparsable price or
     * coupon string throws NumberFormatException.
     */
    private String calculateTotalPrice() {
        double priceD = 0;
        for (int i = 0; i < courseBalance.getData().getVideo().size(); i++) {
            String price = courseBalance.getData().getVideo().get(i).getPrice();
            priceD = priceD + Double.parseDouble(price);
        }
        totalPriceText = String.valueOf(priceD);
        priceD = priceD - Double.parseDouble(courseBalance.getData().getCoupon_price());
        priceText = new DecimalFormat("######0.00").format(priceD);
        tvPrice.setText("￥" + priceText);
        courseCoin.setText("(" + priceText + "鼠币)");
        return priceText;
    }

    /**
     * The list must be Serializable and must be a List, because loadCourseInfo casts it back to
     * List<CourseBalanceSerializable>.
     */
    public static void start(Context context, Serializable courseBalanceList) {
        Intent intent = new Intent(context, BalanceUI.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_COURSE_BALANCE_LIST, courseBalanceList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
