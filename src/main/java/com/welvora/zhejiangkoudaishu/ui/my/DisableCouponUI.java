/*
 * Shows a list of expired items of one of two kinds, chosen by the int extra under
 * COUPON_TYPE_KEY: 1 selects the expired-coupon adapter and layout, 2 the expired cash red-packet
 * adapter. initViews sets the title and adapter for that kind, then starts a refresh. Each refresh
 * makes one request to ApiClient, and handleCoupons picks the sublist that matches couponType.
 * When the device is offline at start, or when the chosen sublist is empty, an EmptyViewHelper
 * placed in root stands in for the hidden RecyclerView. The static start helper puts the type into
 * the intent that opens this screen.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.net.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.ExpireCashCouponAdapter;
import com.welvora.zhejiangkoudaishu.adapter.my.ExpireCouponAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 失效优惠券、现金红包
 */
public class DisableCouponUI extends BaseUI {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Holds at most one placeholder at a time; null means none is shown. showEmptyView hides and
     * drops any earlier one before it builds a new one.
     */
    private EmptyViewHelper emptyStateView;
    /**
     * Only the adapter that matches couponType is created, and the other stays null. Each adapter
     * is used only under its own switch case, both here and in handleCoupons.
     */
    private ExpireCouponAdapter expireCouponAdapter;
    private ExpireCashCouponAdapter expireCashCouponAdapter;

    public static final String COUPON_TYPE_KEY = "couponType";
    /**
     * Read once in initViews. The adapter choice and the sublist chosen in handleCoupons both
     * switch on this field, so they agree.
     */
    private int couponType;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 1, the coupon list.
            couponType = intent.getIntExtra(COUPON_TYPE_KEY, 1); //优惠卷类型 1.优惠券 2.现金红包
        }

        // A value other than 1 or 2 matches no case, so no title or adapter is set.
        switch (couponType) {
            case 1: //过期优惠券
                setTitleText("已失效优惠券");
                expireCouponAdapter = new ExpireCouponAdapter(R.layout.item_discount_coupon, new ArrayList<>());
                recyclerView.setAdapter(expireCouponAdapter);
                // With isFirstOnly(false), the scale-in animation plays again each time a row
                // scrolls back into view, not only the first time.
                expireCouponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN); //设置adapter数据加载动画
                expireCouponAdapter.isFirstOnly(false);
                break;
            case 2: //过期现金红包
                setTitleText("已失效现金红包");
                expireCashCouponAdapter = new ExpireCashCouponAdapter(R.layout.item_cash_coupon, new ArrayList<>());
                recyclerView.setAdapter(expireCashCouponAdapter);
                expireCashCouponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN); //设置adapter数据加载动画
                expireCashCouponAdapter.isFirstOnly(false);
                break;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setRightIcon(R.mipmap.yiwen);

        // The offline placeholder is built only when none exists yet. Its retry button checks the
        // connection again; if it is back, the button starts a refresh and hides the placeholder.
        if (!NetworkUtils.isConnected(DisableCouponUI.this) && emptyStateView == null) {
            setRecyclerVisible(false);

            emptyStateView = new EmptyViewHelper(this, root);
            emptyStateView.setMessage("连接失败,请检查网络");
            emptyStateView.setIcon(R.mipmap.fail);
            emptyStateView.setAgain(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyStateView != null) {
                        if (NetworkUtils.isConnected(DisableCouponUI.this)) {
                            // The list becomes visible again only when handleCoupons runs on a
                            // successful result.
                            refreshLayout.autoRefresh();
                            emptyStateView.hide();
                        }
                    }
                }
            });
        }

        refreshLayout.autoRefresh();
        // With load-more switched off, scrolling never reaches onLoadMore. Pull-to-refresh or
        // autoRefresh is the only way to reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // One response carries both expired lists, so the same request serves either
                // couponType.
                ApiClient.getInstance().getCouponList("2", "", "")
                        .compose(RxTransformers.withLoading(DisableCouponUI.this, false))
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onSuccess(Result result) {
                                // The cast needs this call to deliver a CouponBean as its Result.
                                handleCoupons((CouponBean) result);
                            }

                            // Shows the RecyclerView first, then either replaces the adapter data
                            // or swaps in a placeholder. Example: couponType 2 with an empty
                            // expire_cash list calls showEmptyView(2), which hides the list again.
                            public void handleCoupons(CouponBean couponBean) {
                                setRecyclerVisible(true);
                                List<CouponBean.DataBean.ExpireCouponBean.ListBean> expireCouponList = couponBean.getData().getExpire_coupon().getList();  //获取已过期优惠券
                                List<CouponBean.DataBean.ExpireCashCouponBean.ListBean> expireCashCouponList = couponBean.getData().getExpire_cash().getList(); //获取已过期现金红包

                                switch (couponType) {
                                    case 1:
                                        if (AccountUtils.isNotEmpty(expireCouponList)) {
                                            // replaceData swaps out the whole list, so repeated
                                            // refreshes do not add duplicate rows.
                                            expireCouponAdapter.replaceData(expireCouponList);
                                        } else {
                                            showEmptyView(1);
                                        }
                                        break;
                                    case 2:
                                        if (AccountUtils.isNotEmpty(expireCashCouponList)) {
                                            expireCashCouponAdapter.replaceData(expireCashCouponList);
                                        } else {
                                            showEmptyView(2);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Stops the refresh header once the stream completes.
                                super.onComplete();
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        });
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Only ll_right is bound here; tapping it opens the coupon explanation page.
     */
    @OnClick({R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                startActivity(new Intent(DisableCouponUI.this, CouponExplainH5UI.class));
                break;
        }
    }

    /**
     * couponType should be 1 or 2, and initViews reads it back.
     */
    public static void start(Context context, int couponType) {
        Intent intent = new Intent(context, DisableCouponUI.class);
        intent.putExtra(COUPON_TYPE_KEY, couponType);
        context.startActivity(intent);
    }

    private void setRecyclerVisible(boolean visibility) {
        if (visibility) { //true:显示RecyclerView
            recyclerView.setVisibility(View.VISIBLE);
        } else { //false:不显示RecyclerView
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier placeholder with one that shows the message and icon for the given
     * type. A type other than 1 or 2 leaves a placeholder with neither set.
     */
    private void showEmptyView(int type) {
        // Hiding and dropping the old helper first keeps only one placeholder attached to root.
        if (emptyStateView != null) {
            emptyStateView.hide();
            emptyStateView = null;
        }
        setRecyclerVisible(false);
        emptyStateView = new EmptyViewHelper(DisableCouponUI.this, root);
        if (type == 1) { //优惠券
            emptyStateView.setMessage("暂无优惠券");
            emptyStateView.setIcon(R.mipmap.noyouhui);
        } else if (type == 2) { //现金红包
            emptyStateView.setMessage("暂无现金红包");
            emptyStateView.setIcon(R.mipmap.nohongbao);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disable_coupon;
    }
}
