/*
 * Lists the user's saved courses in pages inside a SmartRefreshLayout that supports
 * pull-to-refresh and load-more. The page field is shared: refresh sets it to 1, load-more raises
 * it, and showCollections uses it to replace or append adapter data. Tapping an item opens its
 * course; the right menu removes it from the collection, then the list refreshes from page 1. An
 * EmptyViewHelper replaces the list while the adapter has no data.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.CollectionAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.CollectionListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.CollectionPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（课程）
 */
public class CollectionUI extends BaseUI implements CollectionPresenter.CollectionView {
    private RelativeLayout root;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CollectionAdapter adapter;
    private CollectionPresenter presenter;
    private EmptyViewHelper emptyView;
    /**
     * 1-based page of the latest request; it also decides, in showCollections, whether data is
     * replaced or appended.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViews() {
        setTitleText("我的收藏");
        root = findViewById(R.id.root);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CollectionAdapter(R.layout.item_collection, new ArrayList<CollectionListBean.DataBeanX.DataBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                CollectionListBean.DataBeanX.DataBean bean = adapter.getItem(position);
                // Items without a course are ignored, so neither action runs for them.
                if (bean == null || bean.getCourse() == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.content:
                        CourseUI.start(CollectionUI.this, bean.getCourse().getId());
                        break;
                    case R.id.right_menu:
                        // Removes by the collection entry's id, not the course id; success calls
                        // onCollectionRemoved.
                        presenter.removeCollection(bean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        presenter = new CollectionPresenter(this, this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadCollections(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, e.g. after page 1 this asks for page 2, and
                // showCollections appends.
                page++;
                presenter.loadCollections(page);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh triggers onRefresh, so the first load is page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    public void showCollections(List<CollectionListBean.DataBeanX.DataBean> collections) {
        // A null list is treated as empty, so page 1 with null clears the adapter.
        if (collections == null) {
            collections = new ArrayList<>();
        }
        if (page == 1) {
            adapter.replaceData(collections);
        } else {
            adapter.addData(collections);
        }
        // The previous empty view is removed first, so repeated loads never stack two.
        if (emptyView != null) {
            emptyView.remove();
            emptyView = null;
        }
        // Checks all adapter data, so a load-more returning nothing keeps the list visible.
        if (adapter.getData().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView = new EmptyViewHelper(this, root);
            emptyView.setMessage("暂无收藏");
            emptyView.setIcon(R.mipmap.novideo);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCollectionRemoved() {
        // A full refresh resets to page 1, so the list matches the server after a removal.
        refreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading() {
        // Both are finished because either a refresh or a load-more may be in progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectionUI.class));
    }
}
