/*
 * Shows a settlement screen whose list is filled with fixed entries. initViews registers item
 * binders by class on a MultiTypeAdapter and sets up the pull-to-refresh layout and the pay
 * button. initData then appends the entries and hands the list to the adapter. A refresh only
 * resets page to 1 and ends the refresh without reloading items, and the pay button opens
 * CoursePayUI with three empty strings.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.BalanceMoneyBinder;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseDirAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.StringItemBinder;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.course.BalanceMoneyBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseViDirBodyBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 课程结算详情界面
 */
@Deprecated
public class CourseBalanceUI extends BaseUI {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvCoin)
    TextView tvCoin;

    @BindView(R.id.tvPay)
    TextView tvPay;

    private int page;
    private MultiTypeAdapter adapter;
    /**
     * Created lazily in initData and then given to the adapter, which reads its rows from this
     * same list.
     */
    private Items items;


    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("结算");
        adapter = new MultiTypeAdapter();
        CourseDirAdapter courseDirAdapter = new CourseDirAdapter();
        courseDirAdapter.setItemType(3);
        // MultiTypeAdapter chooses a binder by each item's class, so a String item such as the
        // coupon line is drawn by StringItemBinder.
        adapter.register(CourseVideoListBean.DataBean.VideoData.class, courseDirAdapter);
        adapter.register(String.class, new StringItemBinder());
        adapter.register(BalanceMoneyBean.class, new BalanceMoneyBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // With load-more disabled, the onLoadMore callback is not expected to run, and autoRefresh
        // starts one refresh as the screen opens.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging to the first page and closes the refresh indicator at once; the
                // list keeps the contents initData built.
                page = 1;
                refreshLayout.finishRefresh();
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoursePayUI.start(CourseBalanceUI.this, "", "", "");
            }
        });

    }

    @Override
    protected void initData() {
        // Fixed sample entries for the settlement list
        if (items == null) items = new Items();
        // The list is created only if absent, and each call appends all six entries again, so a
        // second call doubles the rows. adapter must already exist from initViews.
        items.add(new CourseViDirBodyBean());
        items.add(new CourseViDirBodyBean());
        items.add(new CourseViDirBodyBean());
        items.add(new CourseViDirBodyBean());
        items.add("5元直减优惠券");

        // The amounts are stored as ready-to-show text that includes the ￥ sign, not as numbers.
        BalanceMoneyBean balanceMoneyBean = new BalanceMoneyBean();
        balanceMoneyBean.setGoodsMoney("￥10.00");
        balanceMoneyBean.setCouponMoney("￥5.00");
        items.add(balanceMoneyBean);
        adapter.setItems(items);
    }

    public static void start(Context context) {
        // Starts this screen without extras.
        context.startActivity(new Intent(context, CourseBalanceUI.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_balance;
    }
}
