/*
 * Shows a paged list of 鼠币 entries, filtered by three tabs. Choosing a tab sets type and triggers
 * a refresh. A refresh resets page to 1 and a load-more increments it, and each asks
 * DetailPresenter for that page. The presenter answers through showDetails, which replaces or
 * appends the rows depending on page and rebuilds the empty overlay, and through hideLoading,
 * which ends both spinners.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.DetailAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.DetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.DetailPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 鼠币明细：全部、收入、支出
 */
public class DetailUI extends BaseUI implements DetailPresenter.DetailView {
    /**
     * 明细类型：2全部（不传type），0收入，1支出
     */
    private static final String[] TYPES = {"2", "0", "1"};
    /**
     * TITLES is parallel to TYPES: tab position i selects TYPES[i], so tab 1 (收入) sends "0".
     */
    private static final String[] TITLES = {"全部", "收入", "支出"};

    private RelativeLayout root;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DetailAdapter adapter;
    private DetailPresenter presenter;
    private EmptyViewHelper emptyView;
    /**
     * The tab listener is added after the tabs, so the first tab's automatic selection never
     * reaches it; this default gives the first request the same type.
     */
    private String type = TYPES[0];
    /**
     * 1-based number of the page last requested; showDetails reads it to tell a first page from a
     * later one.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        setTitleText("明细");
        root = findViewById(R.id.root);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = TYPES[tab.getPosition()];
                // autoRefresh ends in onRefresh, which resets page to 1, so the new type's rows
                // replace the old ones.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        adapter = new DetailAdapter(R.layout.item_detail, new ArrayList<DetailBean.DataBeanX.DataBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new DetailPresenter(this, this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadDetails(type, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so when the answer arrives showDetails sees
                // a value above 1 and appends.
                page++;
                presenter.loadDetails(type, page);
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    public void showDetails(List<DetailBean.DataBeanX.DataBean> detailBeans) {
        // Page 1 swaps the whole list, as after a tab change; for example page 2 adds its rows
        // after those of page 1.
        if (page == 1) {
            adapter.replaceData(detailBeans);
        } else {
            adapter.addData(detailBeans);
        }
        // The previous overlay is removed first, so repeated answers do not stack one overlay on
        // another.
        if (emptyView != null) {
            emptyView.remove();
            emptyView = null;
        }
        // Tests all rows held by the adapter, not just this answer: an empty page 3 after two full
        // pages keeps the list shown.
        if (adapter.getData().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView = new EmptyViewHelper(this, root);
            emptyView.setMessage("暂无明细");
            emptyView.setIcon(R.mipmap.nosearch);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Both are ended because the presenter does not say whether a refresh or a load-more
        // finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
