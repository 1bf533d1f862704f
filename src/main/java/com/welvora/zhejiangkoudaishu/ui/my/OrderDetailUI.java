/*
 * Shows one order as a single-column list. initViews reads the order id from the intent and
 * registers three item types on a MultiTypeAdapter. initData asks OrderDetailPresenter to load the
 * order, and the presenter hands the result to showOrderDetail. That method fills value lists that
 * line up by index with the fixed label arrays. It then builds the rows in order: order rows, one
 * row per goods entry, payment rows, and a pay button only for an unpaid order.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.OrderAdapter2;
import com.welvora.zhejiangkoudaishu.adapter.my.OrderDetailAdapter;
import com.welvora.zhejiangkoudaishu.adapter.my.PayButtonAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.ButtonItem;
import com.welvora.zhejiangkoudaishu.beans.my.OrderDetailBean;
import com.welvora.zhejiangkoudaishu.beans.my.OrderDetailItem;
import com.welvora.zhejiangkoudaishu.beans.my.OrderItem;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.OrderDetailPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class OrderDetailUI extends BaseUI implements OrderDetailPresenter.OrderDetailView{
    @BindView(R.id.order_detail_rv)
    RecyclerView orderRv;
    private static final String EXTRA_ID="id";
    /**
     * With a span count of one, every row takes the full width.
     */
    private static final int DEFAULT_SPAN_COUNT = 1;

    private OrderDetailPresenter presenter;
    private MultiTypeAdapter adapter;
    private Items items;
    /**
     * Matched to orderValues by position: the four text fields are added first, and the goods
     * count, the fifth value, is appended only after the payment values are built.
     */
    private String[] orderLabels={"订单编号","课程名称","课程类别","课程老师","订单商品"};
    /**
     * Seven labels, matched in order to the seven values showOrderDetail appends to paymentValues.
     */
    private String[] paymentLabels={"下单时间","付款时间","订单状态","订单金额","优惠金额","支付金额","付款方式"};
    private String orderId="";
    private List<String> orderLabelList= Arrays.asList(orderLabels);
    /**
     * These lists are filled by showOrderDetail and read back by index when the rows are built.
     */
    private List<String> orderValues=new ArrayList<>();
    private List<String> courseNames=new ArrayList<>();
    private List<String> validityTexts=new ArrayList<>();
    private List<String> amounts=new ArrayList<>();
    private List<String> paymentLabelList=Arrays.asList(paymentLabels);
    private List<String> paymentValues=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("订单详情");
        // Null if the activity was started without the extra; the value goes unchanged to the
        // presenter and to the pay button.
        orderId=getIntent().getStringExtra(EXTRA_ID);
        presenter=new OrderDetailPresenter(this);
        adapter=new MultiTypeAdapter();
        //注册item
        adapter.register(OrderItem.class,new OrderAdapter2());
        adapter.register(OrderDetailItem.class,new OrderDetailAdapter());
        adapter.register(ButtonItem.class,new PayButtonAdapter());
        //设置grid布局形式
        GridLayoutManager layoutManager = new GridLayoutManager(this, DEFAULT_SPAN_COUNT);
        // Each of the three registered item types takes the single span; any other object would
        // get 0.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item=items.get(position);
                if(item instanceof OrderItem||item instanceof OrderDetailItem||item instanceof ButtonItem){
                    return 1;
                }else {
                    return 0;
                }
            }
        });

        orderRv.setLayoutManager(layoutManager);
        orderRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadOrderDetail(this,orderId);
    }

    public static void start(Context context,String id){
        Intent intent=new Intent(context,OrderDetailUI.class);
        intent.putExtra(EXTRA_ID,id);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOrderDetail(OrderDetailBean.DataBean bean) {
        // A fresh list is assigned before setItems, so the span lookup reads the same list the
        // adapter shows.
        items=new Items();
        orderValues.add(bean.getNo());
        orderValues.add(bean.getCourse_name());
        orderValues.add(bean.getClassX());
        orderValues.add(bean.getTeacher_name());
        paymentValues.add(bean.getCreate_time());
        // Only the empty string is replaced with "未支付"; any other value, including null, is added
        // as it is.
        if ("".equals(bean.getPaid_time())){
            paymentValues.add("未支付");
        }else {
            paymentValues.add(bean.getPaid_time());
        }
        // Only the string "0" counts as unpaid; any other value shows as completed and also keeps
        // the pay button out below.
        if("0".equals(bean.getIs_paid())){
            paymentValues.add("未完成");
        }else {
            paymentValues.add("已完成");
        }

        Double amount_s=bean.getAmount();
        Double amount_paid_s=bean.getAmount_paid();
        // new BigDecimal(double) takes the exact binary value, and setScale(2, HALF_UP) rounds it
        // to cents, so 12.5 prints as 12.50 and 3 as 3.00.
        BigDecimal amount=new BigDecimal(amount_s).setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal amount_paid=new BigDecimal(amount_paid_s).setScale(2,BigDecimal.ROUND_HALF_UP);
        paymentValues.add("¥"+amount);
        // The discount is shown exactly as returned, without rounding.
        paymentValues.add("-¥"+bean.getDiscount_price());
        paymentValues.add("¥"+amount_paid);
        // Switching on a String throws NullPointerException if getPaid_class returns null; unknown
        // codes fall through to "其他方式".
        switch (bean.getPaid_class()){
            case "0":
                paymentValues.add("支付宝");
                break;
            case "1":
                paymentValues.add("微信");
                break;
            case "2":
                paymentValues.add("网银");
                break;
            case "3":
                paymentValues.add("鼠币");
                break;
            case "4":
                paymentValues.add("报名");
                break;
            case "5":
                paymentValues.add("线下支付");
                break;
            case "99":
                paymentValues.add("未支付");
                break;
                default:
                    paymentValues.add("其他方式");
                    break;
        }
        List<OrderDetailBean.DataBean.GoodsBean> goods=bean.getGoods();
        // Appended here so it lands at index 4, next to "订单商品"; for 3 goods it reads "(共3件商品)".
        orderValues.add("(共" + goods.size() + "件商品)");

        for (int i=0;i<orderLabelList.size();i++){
            OrderItem orderItem=new OrderItem();
            orderItem.setText(orderLabelList.get(i));
            orderItem.setResultText(orderValues.get(i));
            items.add(orderItem);
        }

        // Fills three lists that the next loop reads with the same index, one entry per goods
        // item.
        for (OrderDetailBean.DataBean.GoodsBean goodsBean:goods
                ) {
            courseNames.add(goodsBean.getVideo_name());
            validityTexts.add(goodsBean.getDays_text());
            amounts.add(goodsBean.getAmount());

        }

        for (int i=0;i<courseNames.size();i++){
            OrderDetailItem orderItem=new OrderDetailItem();
            orderItem.setCourse(courseNames.get(i));
            orderItem.setTime("有效期:"+validityTexts.get(i));
            orderItem.setPrice("¥"+amounts.get(i));
            items.add(orderItem);
        }

        // Each step above adds exactly one payment value, every switch branch included, so the
        // seven labels and values stay aligned.
        for (int i=0;i<paymentLabelList.size();i++){
            OrderItem orderItem=new OrderItem();
            orderItem.setText(paymentLabelList.get(i));
            orderItem.setResultText(paymentValues.get(i));
            items.add(orderItem);
        }
        // The button carries the rounded paid amount as text, such as "12.50", and is added only
        // when is_paid is "0".
        ButtonItem buttonItem=new ButtonItem("去支付",orderId,amount_paid+"",bean.getCourse_id());
        if("0".equals(bean.getIs_paid())){
            items.add(buttonItem);
        }
        // notifyDataSetChanged makes the RecyclerView redraw every row from the new list.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();



    }
}
