/*
 * Shows the user's comment messages as a paged list with pull-to-refresh and load-more. A
 * CommentPresenter fetches one page per call and appends it to the adapter, and the page counter
 * decides whether an empty result shows the empty-state view. The offline view's retry button and
 * the first load both go through initData, which needs the loader that initViews creates.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.net.NetworkUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.CommentAdapter;
import com.welvora.zhejiangkoudaishu.beans.home.CommentBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.CommentPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 评论消息页面
 */

public class CommentUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;

    private CommentAdapter adapter;

    private EmptyViewHelper statusView;

    /**
     * 1-based number of the page requested last; sent to the presenter as a string, e.g. page 3
     * becomes "3".
     */
    private int page = 1;

    private CommentPresenter loader;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("评论消息");
        // When offline at start, an error view with a retry button is laid over root; retry calls
        // initData, which hides it only if the connection is back.
        if (!NetworkUtils.isConnected(this)) {
            if (statusView == null) {
                statusView = new EmptyViewHelper(this, root);
                statusView.setMessage("连接失败,请检查网络");
                statusView.setImage(R.mipmap.fail);
                statusView.setAgain(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                });
            }
        }

        loader = new CommentPresenter(this, new CommentPresenter.CommentCallback() {

            @Override
            public void onCommentsLoaded(List<CommentBean.DataBeanX.DataBean> data) {
                adapter.appendItems(data);

                // Only the first page decides the empty state: an empty first page shows the "no
                // messages" view, a non-empty one hides any status view, and empty later pages
                // leave it alone.
                if(page == 1){
                    if (data.size() == 0) {
                        statusView = new EmptyViewHelper(CommentUI.this, root);
                        statusView.setMessage("暂无消息");
                        statusView.setImage(R.mipmap.nonews);
                    } else if (data.size() > 0) {
                        if(statusView != null){
                            statusView.hide();
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                // Both animations are stopped because the same callback ends refresh and load-more
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(R.layout.item_comment,new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Load-more is not offered while the list is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request, so the first swipe after page 1 asks
                // for page 2.
                page++;
                loader.loadComments(String.valueOf(page));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared before page 1 is requested again, since onCommentsLoaded only appends.
                adapter.clearItems();
                loader.loadComments(String.valueOf(page));
            }
        });
    }

    @Override
    protected void initData() {
        if(statusView != null && NetworkUtils.isConnected(this)){
            statusView.hide();
        }
        page = 1;
        loader.loadComments(String.valueOf(page));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
}
