/*
 * Shows the user's usable cash coupons in a pull-to-refresh list, with a footer and an empty state
 * that both open the expired-coupon screen. initView builds the adapter and footer, then sets up
 * the refresh layout. Each refresh fetches coupons and either replaces the adapter data or swaps
 * in an empty view. The loaded list is also kept in cashCoupons so the withdraw button can look up
 * the tapped item's id and status. A Spacer event on the main thread starts another refresh, and
 * loadData is empty, so all loading goes through refreshes.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.CashCouponAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;
import com.welvora.zhejiangkoudaishu.event.Spacer;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.my.DisableCouponUI;
import com.welvora.zhejiangkoudaishu.ui.my.WithDrawUI;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashCouponFragment extends BaseAppFragment {

    /**
     * The last non-null list from a successful load, or null before the first; the withdraw
     * handler indexes into it by adapter position.
     */
    List<CouponBean.DataBean.CashCouponBean.ListBean> cashCoupons;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CashCouponAdapter adapter;
    private TextView watchExpiredView;
    /**
     * The current empty-state helper, kept so it can be dismissed before a new one is made, so
     * repeated empty results don't stack overlays on root.
     */
    private EmptyViewHelper emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void initView() {
        adapter = new CashCouponAdapter(R.layout.item_cash_coupon, new ArrayList<CouponBean.DataBean.CashCouponBean.ListBean>());
        recyclerView.setAdapter(adapter);
        // Inflated without a parent; the TextView found in it serves as both the adapter footer
        // and the click target.
        watchExpiredView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_bottom, null)
                .findViewById(R.id.tv_watch);
        watchExpiredView.setText("查看已失效现金红包");
        adapter.addFooterView(watchExpiredView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);

        //查看已失效优惠劵
        watchExpiredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same argument as the empty-state action, so both entry points open
                // the same expired-coupon screen.
                DisableCouponUI.start(getActivity(), 2);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //刷新控件
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Only starts the refresh animation; the actual request runs in the listener registered
        // just below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                ApiClient.getInstance().getCoupons("1", "", "")
                        .compose(RxTransformers.applySchedulers(CashCouponFragment.this, false))
                        .subscribe(new RxSubscriber() {

                            @Override
                            public void onSuccess(Result data) {
                                onCouponsLoaded((CouponBean) data);
                            }


                            public void onCouponsLoaded(CouponBean data) {
                                // Shows the recycler again in case an earlier empty result hid it.
                                setRecyclerVisible(true);
                                cashCoupons = data.getData().getUse_cash().getList();
                                // A non-empty list replaces the adapter contents; otherwise the
                                // adapter keeps its previous items and the empty view is shown
                                // over the hidden recycler.
                                if (AccountUtils.isNotEmpty(cashCoupons)) {
                                    adapter.replaceData(cashCoupons);
                                } else {
                                    showEmptyView();
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // Ends both indicators, whichever one is running, once the request
                                // completes.
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        });
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Only the withdraw child triggers navigation; the bounds check keeps the index
                // inside cashCoupons, for example with 3 coupons a position of 3 is ignored.
                if (view.getId() == R.id.tv_withdraw) {
                    //提现
                    if (AccountUtils.isNotEmpty(cashCoupons) && position < cashCoupons.size())
                        WithDrawUI.start(getContext(), cashCoupons.get(position).getId(), cashCoupons.get(position).getStatus());

                }

            }
        });

    }

    private void setRecyclerVisible(boolean isVisible) {
        if (isVisible)
            recyclerView.setVisibility(View.VISIBLE);
        else
            recyclerView.setVisibility(View.GONE);
    }

    /**
     * Dismisses any earlier helper first, so that only one empty view is attached to root at a
     * time.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.dismiss();
            emptyView = null;
        }
        setRecyclerVisible(false);
        emptyView = new EmptyViewHelper(getContext(), root);
        emptyView.setText("暂无现金红包");
        emptyView.setImage(R.mipmap.nohongbao);
        emptyView.setAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看已失效优惠劵
                DisableCouponUI.start(getActivity(), 2);
            }
        }, "查看已失效现金红包>>");
    }


    /**
     * Runs on the main thread because autoRefresh touches the refresh view, which then re-runs the
     * coupon request through the listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Spacer spacer) {
        refreshLayout.autoRefresh();
    }
}
