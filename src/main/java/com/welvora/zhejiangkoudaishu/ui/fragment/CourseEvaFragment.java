/*
 * Lists one course's comments in a ListView with pull-to-refresh and paging. Loading goes through
 * CommentHeaderHelper: loadData asks it for the current page, 10 comments at a time. Its callback
 * replaces or extends comments, feeds the adapter, and switches between the list and an
 * empty-state view. The refresh listener resets page to 1 and the load-more listener increments it
 * before each loadData.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.CollectionUtil;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CommentAdapter2;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.comment.CommentHeaderHelper;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CourseEvaFragment extends BaseAppFragment {
    public static final String ARG_COURSE_ID = "course_id";
    private String courseId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    private CommentAdapter2 commentAdapter;
    private List<UserCommentBean.DataBean.CommentData> comments;
    private CommentHeaderHelper commentHelper;
    /**
     * The current page, which the callback overwrites with the page the helper reports, so it
     * matches the data actually shown.
     */
    private int page = 1;

    public static CourseEvaFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_ID, courseId);
        CourseEvaFragment fragment = new CourseEvaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_eva;
    }

    @Override
    protected void initView() {
        this.courseId = getArguments().getString(ARG_COURSE_ID);
        commentHelper = new CommentHeaderHelper(this, listView, "", new CommentHeaderHelper.Callback() {
            @Override
            public void onCommentsLoaded(Object data, int curPage) {
                // Page 1 replaces the list and any later page is appended: pages 1 and 2 of 10
                // comments each give 20 comments.
                page = curPage;
                UserCommentBean bean = (UserCommentBean) data;
                if (page == 1) {
                    comments = bean.getData().getData();
                } else {
                    comments.addAll(bean.getData().getData());
                }
                // The adapter is created once with the list and later refreshed through
                // updateData.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter2(getActivity(), comments);
                    listView.setAdapter(commentAdapter);
                } else {
                    commentAdapter.updateData(comments);
                }
                // rootLayout and emptyView are inherited, since this class does not declare them.
                showEmptyState(rootLayout, comments);
            }

            @Override
            public void onLoadFinished() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and the callback then confirms it with
                // the page actually loaded.
                page++;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        // The helper is hidden before each request; showEmptyState shows its score section again
        // once comments arrive.
        commentHelper.hide();
        // The course id and page go out as text with a page size of "10", e.g. page 3 becomes "3".
        commentHelper.loadComments(this, courseId, "", "", "10", page + "");
    }

    private void showEmptyState(RelativeLayout relativeLayout, List<UserCommentBean.DataBean.CommentData> data) {
        // Any earlier empty view is cleared first, so repeated loads never stack several of them.
        if (emptyView != null) {
            emptyView.clear();
            emptyView = null;
        }
        // An empty list hides the refresh layout and puts the "no reviews" message and image into
        // the given layout; a non-empty list shows the score section.
        if (!CollectionUtil.isNotEmpty(data)) {
            refreshLayout.setVisibility(View.GONE);
            emptyView = new EmptyViewHelper(getActivity(), relativeLayout);
            emptyView.setMessage("暂无评价");
            emptyView.setImage(R.mipmap.nopingjia);
        } else {
            commentHelper.showScore(View.VISIBLE);
        }
    }
}
