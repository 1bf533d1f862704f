/*
 * Lists system notifications page by page, with pull-to-refresh and load-more. The page counter is
 * shared by the refresh listener and the presenter callback. Refresh resets it to 1 and clears the
 * adapter, load-more increments it, and the callback appends each result. statusView lays an
 * overlay on the root layout: either an offline message whose retry reruns initData, or a
 * no-messages notice when the first page is empty. initViews creates the adapter and initData the
 * presenter, so both must have run before the listeners fire.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.net.NetworkUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.SysAdapter;
import com.welvora.zhejiangkoudaishu.beans.home.SysBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.SysPresenter;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SysUI extends BaseUI {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    private EmptyViewHelper statusView;
    private SysPresenter presenter;
    private SysAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("系统通知");
        // Builds the offline overlay only once; its retry button reruns initData.
        if (!NetworkUtils.isConnected(SysUI.this) && statusView == null) {
            statusView = new EmptyViewHelper(this, root);
            statusView.setMessage("连接失败,请检查网络");
            statusView.setImage(R.mipmap.fail);
            statusView.setAgain(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SysAdapter(R.layout.item_sys, new ArrayList<SysBean.DataBeanX.DataBean>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.loadSysMessages(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                adapter.clearItems();
                presenter.loadSysMessages(page);
            }
        });
    }

    @Override
    protected void initData() {
        // A new presenter is built on every call, including retries from the overlay.
        presenter = new SysPresenter(this, new SysPresenter.SysCallback() {
            @Override
            public void onSysMessagesLoaded(List<SysBean.DataBeanX.DataBean> data) {
                // Appends rather than replaces; the list is cleared only in onRefresh.
                adapter.appendItems(data);
                // Empty and loaded states are decided only from the first page, so an empty later
                // page leaves the list as it is.
                if (page == 1) {
                    if (data.size() == 0) {
                        statusView = new EmptyViewHelper(SysUI.this, root);
                        statusView.setMessage("暂无消息");
                        statusView.setImage(R.mipmap.nonews);
                    } else if (data.size() > 0 && statusView != null) {
                        statusView.hide();
                    }
                }
            }

            @Override
            public void onFinished() {
                // Stops both indicators, whichever kind of request finished.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // Removes the overlay when a retry finds the network connected again.
        if (statusView != null && NetworkUtils.isConnected(this)) {
            statusView.hide();
        }
        page = 1;
        presenter.loadSysMessages(page);
    }

    public static void start(Context context) {
        startWithFlags(context, 200002);
    }

    // 200002 means no extra intent flags
    public static void startWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, SysUI.class);
        if (flags != 200002) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }
}
