/*
 * Shows a paged list of orders for the tabId filter, loaded through OrderPresenter, which calls
 * back into showOrders and hideLoading. The page field is shared between the refresh and load-more
 * handlers and showOrders, which uses it to choose between replacing and appending rows. The first
 * load comes from autoRefresh in loadData; each later onResume reloads page 1.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.OrderAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.MyOrderBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.OrderPresenter;
import com.welvora.zhejiangkoudaishu.ui.my.OrderDetailUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表，tabId：0全部，2待付款，1已付款
 */
public class OrderFragment extends BaseAppFragment implements OrderPresenter.OrderView {
    /**
     * Public so the owner can set the filter before data loads; the default is "0".
     */
    public String tabId = "0";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private OrderPresenter presenter;
    /**
     * Read by showOrders to decide whether the response replaces the list (1) or is appended (any
     * other value).
     */
    private int page = 1;
    /**
     * Lets the first onResume be skipped, because loadData already starts the initial load.
     */
    private boolean firstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new OrderAdapter(R.layout.item_order, new ArrayList<MyOrderBean.DataBeanX.DataBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem can return null for an out-of-range position, hence the check.
                MyOrderBean.DataBeanX.DataBean bean = adapter.getItem(position);
                if (bean != null) {
                    OrderDetailUI.start(getActivity(), bean.getId());
                }
            }
        });
        // The fragment is passed twice, presumably as lifecycle owner and as view callback; the
        // presenter answers through showOrders and hideLoading.
        presenter = new OrderPresenter(this, this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadOrders(tabId, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, so showOrders sees the new page and
                // appends.
                page++;
                presenter.loadOrders(tabId, page);
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the refresh header and triggers onRefresh, which resets the page to 1
        // and loads.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次由loadData加载；支付后回到订单页时刷新订单状态
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Reloading page 1 replaces the whole list, so any extra pages loaded earlier are dropped.
        page = 1;
        presenter.loadOrders(tabId, page);
    }

    @Override
    public void showOrders(List<MyOrderBean.DataBeanX.DataBean> orders) {
        // A null result becomes an empty list, so on page 1 it clears the rows and leads to the
        // empty view.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        if (page == 1) {
            adapter.replaceData(orders);
        } else {
            adapter.addData(orders);
        }
        // The empty view is always hidden first and shown again only when the adapter holds no
        // rows after this page.
        hideEmptyView();
        if (adapter.getData().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            showEmptyView("暂无订单", R.mipmap.nosearch);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Both are finished, since one callback serves both refresh and load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
