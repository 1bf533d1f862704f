/*
 * Shows the use_coupon list from the coupons API in a pull-to-refresh list. loadData builds the
 * adapter and a footer link, then starts an automatic refresh. Each refresh fetches coupons
 * through ApiClient and either replaces the adapter's data or swaps in an empty-state view from
 * EmptyViewHelper. The footer and the empty-state button both open DisableCouponUI with the
 * argument 1. At most one EmptyViewHelper is held in a field at a time; the old one is removed
 * before a new one is made.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.welvora.zhejiangkoudaishu.adapter.my.UseCouponAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.my.CouponUI;
import com.welvora.zhejiangkoudaishu.ui.my.DisableCouponUI;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponFragment extends BaseAppFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Holds the current empty-state helper, so that showEmptyView can remove it before adding
     * another.
     */
    private EmptyViewHelper emptyView;
    private UseCouponAdapter couponAdapter;
    private TextView footerView;
    public static final String COUPON_UI = "CouponUI";

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // Starts with an empty list; rows arrive only through replaceData after a successful
        // refresh.
        couponAdapter = new UseCouponAdapter(R.layout.item_discount_coupon, new ArrayList<>());
        recyclerView.setAdapter(couponAdapter);
        View footerBottom = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_bottom, null);
        // Only the tv_watch view from the inflated layout is registered as the footer.
        footerView = footerBottom.findViewById(R.id.tv_watch);
        couponAdapter.addFooterView(footerView);
        couponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With false, the scale-in animation plays every time a row appears, not only on first
        // display.
        couponAdapter.isFirstOnly(false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisableCouponUI.start(getActivity(),1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loading more is turned off, so a refresh is the only way data reaches the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ApiClient.getInstance().getCoupons("1", "", "")
                        .compose(RxTransformers.applySchedulers(DiscountCouponFragment.this, false))
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onSuccess(Result result) {
                                bindCoupons((CouponBean) result);
                            }
                            public void bindCoupons(CouponBean result) {
                                // Makes the list visible before the size check, so an earlier
                                // empty-state hide is undone when data comes back.
                                setListVisible(true);
                                List<CouponBean.DataBean.UseCouponBean.ListBean> dataList = result.getData().getUse_coupon().getList();

                                // When the list is empty, the adapter keeps its previous rows but
                                // the list is hidden again by showEmptyView.
                                if (AccountUtils.isNotEmpty(dataList)) {
                                    couponAdapter.replaceData(dataList);
                                }else {
                                    showEmptyView();
                                }
                            }


                            @Override
                            public void onComplete() {
                                // Both indicators are finished once the request stream completes,
                                // which stops the refresh spinner.
                                super.onComplete();
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        });
            }
        });


    }

    /**
     * Starts the CouponUI activity rather than showing this fragment directly.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,CouponUI.class));
    }

    private void setListVisible(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        // Removing the previous helper first stops repeated empty refreshes from stacking empty
        // views inside root.
        if (emptyView != null) {
            emptyView.remove();
            emptyView = null;
        }
        setListVisible(false);
        // The helper attaches to root, while the list itself is hidden through
        // setListVisible(false).
        emptyView = new EmptyViewHelper(getContext(), root);
        emptyView.setText("暂无优惠券");
        emptyView.setImage(R.mipmap.noyouhui);
        emptyView.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisableCouponUI.start(getActivity(),1);
            }
        },"查看已失效优惠券>>");
    }

    @Override
    protected int getLayoutId() {
        // Its layout must contain the recyclerView, refreshLayout and root ids bound above.
        return R.layout.fragment_coupon;
    }
}
