/*
 * Shows a paged list of user comments for a video, with pull-to-refresh and load-more. Loading
 * cannot start until a Named event arrives on the main thread. That event's value builds one
 * CommentHeaderHelper, and each later event requests the current page again. Refresh resets the
 * page to 1 and load-more increments it; both requests go through that helper. Its callback
 * replaces or extends the comment list, decides whether the header is shown and ends both refresh
 * animations.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CommentAdapter2;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.event.Named;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.comment.CommentHeaderHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseViEvaFragment extends BaseAppFragment {

    public static final String COURSE_ID = "course_id";
    public static final String VIDEO_ID = "video_id";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.listView)
    ListView listView;

    private CommentAdapter2 commentAdapter;
    private List<UserCommentBean.DataBean.CommentData> comments;

    private CommentHeaderHelper commentLoader;
    /**
     * Current page number, starting at 1, which is sent to the loader as a string; the loader's
     * callback overwrites it with the page it actually returned.
     */
    private int page=1;
    private String videoId;
    private String courseId;


    /**
     * Stores both ids in the argument bundle, which loadData reads back; it is the only place
     * these arguments are set.
     */
    public static CourseViEvaFragment newInstance(String courseId,String videoId) {
        Bundle args = new Bundle();
        args.putString(COURSE_ID,courseId);
        args.putString(VIDEO_ID,videoId);
        CourseViEvaFragment fragment = new CourseViEvaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        courseId = getArguments().getString(COURSE_ID);
        videoId = getArguments().getString(VIDEO_ID);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more will not fire while the list is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before the first Named event no loader exists, so the gesture is only finished
                // to stop its animation.
                if (commentLoader == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request, so a first load-more after page 1 asks
                // for page "2", with a page size of "10".
                page++;
                commentLoader.loadComments(CourseViEvaFragment.this,"", videoId,"","10", String.valueOf(page));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (commentLoader == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page=1;
                commentLoader.loadComments(CourseViEvaFragment.this,"", videoId,"","10", String.valueOf(page));
            }
        });
    }

    /**
     * The first event creates the loader with event.getValue(); later events reuse it and just
     * reload the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseInfoTeacherIdEvent(Named event) {
        if (commentLoader==null){
            commentLoader = new CommentHeaderHelper(this, listView, event.getValue(), new CommentHeaderHelper.Callback() {
                @Override
                public void onCommentsLoaded(Object result, int pageNo) {
                    // The callback's page number decides below whether the list is replaced (page
                    // 1) or appended to.
                    CourseViEvaFragment.this.page = pageNo;
                    UserCommentBean userCommentBean = (UserCommentBean) result;
                    if (page == 1) {
                        comments = userCommentBean.getData().getData();
                    }else {
                        comments.addAll(userCommentBean.getData().getData());
                    }
                    // The header is shown only for a logged-in user when is_comment is anything
                    // other than "1"; otherwise it is hidden.
                    if (!userCommentBean.getData().getIs_comment().equals("1") && isLoggedIn()) {
                        commentLoader.show();

                    }else {
                        commentLoader.hide();
                    }
                    // The adapter is created once; later loads pass the updated list to the
                    // existing adapter instead of resetting the ListView.
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter2(getActivity(),comments);
                        listView.setAdapter(commentAdapter);
                    }else {
                        commentAdapter.setComments(comments);
                    }
                    commentLoader.showScore(View.VISIBLE);
                }

                @Override
                public void onLoadFinished() {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });

        }
        commentLoader.loadComments(this,"", videoId,"","10",String.valueOf(page));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_eva;
    }


}
