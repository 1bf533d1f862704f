/*
 * Order list screen with three tabs backed by a ViewPager. initViews builds the tab titles and
 * status codes as two lists matched by index, hands both to OrderTabAdapter, and links the tabs to
 * the pager. onResume records this screen in PageTracker.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.OrderTabAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;

import java.util.ArrayList;
import java.util.List;

public class OrderUI extends BaseUI {


    public static final String TAG="OrderUI";
    @BindView(R.id.order_tabs)
    TabLayout orderTabs;
    @BindView(R.id.order_vp)
    ViewPager orderVp;

    private List<String> titles = new ArrayList<>();
    private List<String> tabStatuses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("订单");
        titles.add("全部");
        titles.add("待付款");
        titles.add("已付款");

        // The codes do not follow tab order: "待付款" gets "2" and "已付款" gets "1"; index i of both
        // lists describes the same tab.
        tabStatuses.add("0");
        tabStatuses.add("2");
        tabStatuses.add("1");

        orderTabs.setTabIndicatorFullWidth(false);//设置指示器是否占满整个tab宽度
        orderTabs.setUnboundedRipple(true);//tab的点击水波不受tab边界限制

        OrderTabAdapter adapter=new OrderTabAdapter(getSupportFragmentManager(),titles,tabStatuses);
        orderVp.setAdapter(adapter);
        // A limit of 3 covers the two other pages, so all three tab pages stay alive once created.
        orderVp.setOffscreenPageLimit(3);
        orderVp.setCurrentItem(0);
        // The tabs are built from the pager's adapter, so the adapter has to be set before this
        // call.
        orderTabs.setupWithViewPager(orderVp);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so returning here from another screen records this page again.
        PageTracker.currentPage=TAG;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderUI.class);
        context.startActivity(intent);
    }
}
