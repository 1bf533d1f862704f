/*
 * Shows a paged list of class invitations that the user can accept or reject. Pull-to-refresh
 * resets pageIndex to 1 and load-more increments it; both call initData, which builds a new
 * InvitationPresenter and requests that page in pages of 10. Page 1 replaces the adapter data, and
 * later pages are appended. Accepting removes the tapped row once the presenter reports success,
 * while rejecting only redraws the list. Back leads to GradeUI with FLAG_ACTIVITY_CLEAR_TOP rather
 * than a plain finish.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.InvitationsAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.InvitationBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.InvitationPresenter;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请通知界面。
 */
public class InvitationsUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;

    private InvitationPresenter presenter;
    private InvitationsAdapter adapter;
    /**
     * Starts at 1. It is incremented before a load-more request and set back in showError if that
     * request fails.
     */
    private int pageIndex = 1;
    /**
     * The row waiting for an accept result; -1 means none.
     */
    private int selectedPosition = -1;
    /**
     * True only while a load-more request is outstanding, so showError knows whether to undo the
     * page increment.
     */
    private boolean loadingMore;

    @Override
    protected void onBackClicked() {
        // Clears activities above GradeUI and returns there instead of simply finishing.
        GradeUI.start(this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void initViews() {
        setTitleText("邀请通知");
        adapter = new InvitationsAdapter(R.layout.item_invitations, new ArrayList<InvitationBean.DataBean.ListBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 10.0F), 0, 0));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more stays off while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: from page 2, load-more requests page 3, and on error showError sets it
                // back to 2.
                pageIndex++;
                loadingMore = true;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
            }
        });
        adapter.setOnItemModifyListener(new InvitationsAdapter.OnItemModifyListener() {
            @Override
            public void onItemModify(int position, int id, int modifyType) {
                // modifyType 0 accepts and 1 rejects. The position is kept only for accept,
                // because only onAccepted removes a row.
                if (modifyType == 0) {
                    presenter.acceptInvitation(InvitationsUI.this, PrefsUtils.getString("userId"), String.valueOf(id), "1");
                    selectedPosition = position;
                } else if (modifyType == 1) {
                    presenter.rejectInvitation(InvitationsUI.this, PrefsUtils.getString("userId"), String.valueOf(id), "1");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Each load builds a new presenter and callback; the accept and reject calls in the item
        // listener use the latest one.
        presenter = new InvitationPresenter(new InvitationPresenter.InvitationView() {
            @Override
            public void showInvitations(List<InvitationBean.DataBean.ListBean> invitations) {
                dismissLoadingDialog();
                loadingMore = false;
                // Page 1 replaces the list and any later page is appended to it.
                if (pageIndex == 1) {
                    adapter.replaceData(invitations);
                } else {
                    adapter.addData(invitations);
                }
            }

            @Override
            public void showError(String msg) {
                // A failed refresh leaves pageIndex at 1; only a failed load-more is undone.
                if (loadingMore) {
                    pageIndex--;
                    loadingMore = false;
                }
            }

            @Override
            public void onAccepted() {
                // Removes the row that was recorded when accept was tapped.
                if (selectedPosition != -1) {
                    adapter.remove(selectedPosition);
                }
            }

            @Override
            public void onRejected() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
                // Both finish calls run whichever gesture started the load, so the header or
                // footer stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        presenter.loadInvitations(this, PrefsUtils.getString("userId"), String.valueOf(pageIndex), "10");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InvitationsUI.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitations;
    }
}
