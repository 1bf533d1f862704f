/*
 * Adds a header to a ListView, fetches a page of user comments, and submits a new comment with a
 * star score. Each constructor attaches the host activity or fragment, inflates the header and
 * wires the submit button. loadComments records the target id and type, fetches the comments,
 * caches the reply in userComment and reports it through Callback. showScore reads that cached
 * reply, so it must run after a load has succeeded. A rating change stores the score and posts a
 * message that CommentHandler turns into a star update. submitComment sends the text and
 * whole-number score, then hides the label views and reloads page 1.
 */
package com.welvora.zhejiangkoudaishu.ui.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.ObservableTransformer;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.ScoreFormatter;
import com.welvora.zhejiangkoudaishu.views.RatingBar;

import java.lang.ref.WeakReference;

/**
 * 描述: [评论的头部布局，以及评论和提交评论]
 */
public class CommentHeaderHelper extends BasePresenter {

    private ListView listView;
    private Context context;
    private UserCommentBean userComment;
    private RatingBar ratingBar;
    private RatingBar scoreBar;
    private TextView totalScore;
    private EditText commentInput;
    private TextView commentCount;
    private TextView commitButton;
    /**
     * targetId and targetType are set only by loadComments. submitComment and its reload use them,
     * so comments must be loaded before a submission.
     */
    private String targetId;
    /**
     * Last value chosen on ratingBar. While it stays 0, the submit button refuses to send.
     */
    private float score;
    private LinearLayout totalMarkLayout;
    private LinearLayout container;
    private View labelView;
    private String sourceId;
    private String targetType;

    /**
     * Holds the helper through a WeakReference, so queued messages do not keep the helper and its
     * views alive.
     */
    private static class CommentHandler extends Handler {

        private CommentHeaderHelper header;
        private WeakReference<CommentHeaderHelper> headerRef;

        private CommentHandler(CommentHeaderHelper header) {
            headerRef = new WeakReference<>(header);
        }

        @Override
        public void handleMessage(Message msg) {
            header = headerRef.get();
            if (headerRef == null || header == null) {
                return;
            }
            // Message 1 is the only one handled. It redraws ratingBar with the stored score.
            if (msg.what == 1) {
                header.ratingBar.setStar(header.score);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created during construction, so the helper must be built on a thread that has a Looper,
     * normally the main thread.
     */
    private CommentHandler handler = new CommentHandler(this);
    private Callback callback;

    /**
     * onCommentsLoaded receives the raw reply and the page number parsed from the request string.
     * onLoadFinished runs on completion.
     */
    public interface Callback {
        void onCommentsLoaded(Object comment, int page);

        void onLoadFinished();
    }

    public CommentHeaderHelper(BaseUI activity, ListView listView, String sourceId, Callback callback) {
        this.attach(activity);
        this.listView = listView;
        this.context = activity;
        this.sourceId = sourceId;
        this.callback = callback;
        initViews();
    }

    public CommentHeaderHelper(BaseAppFragment fragment, ListView listView, String sourceId, Callback callback) {
        this.attach(fragment);
        this.listView = listView;
        this.context = fragment.getContext();
        this.sourceId = sourceId;
        this.callback = callback;
        initViews();
    }

    private void initViews() {
        // The header is inflated with no parent and added as a list header, so it scrolls with the
        // comments.
        View header = LayoutInflater.from(context).inflate(R.layout.video_comment_head_view, null);
        ratingBar = header.findViewById(R.id.rb);
        scoreBar = header.findViewById(R.id.rb1);
        totalScore = header.findViewById(R.id.total_score);
        commentInput = header.findViewById(R.id.input_et);
        commitButton = header.findViewById(R.id.commit);
        commentCount = header.findViewById(R.id.user_comment_count);
        labelView = header.findViewById(R.id.label);
        container = header.findViewById(R.id.container);
        totalMarkLayout = header.findViewById(R.id.ll_totalMark);
        listView.addHeaderView(header);

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.commit:
                        // Empty text is checked first, then a zero score. Each shows a toast and
                        // stops before any request is sent.
                        if (TextUtils.isEmpty(commentInput.getText().toString())) {
                            ToastUtils.show("评价不能为空");
                            return;
                        } else if (score == 0) {
                            ToastUtils.show("请打分");
                            return;
                        }
                        submitComment();
                        break;
                }
            }
        });
    }

    /**
     * 隐藏评论的标签视图
     */
    public void hide() {
        container.setVisibility(View.GONE);
        labelView.setVisibility(View.GONE);
    }

    /**
     * 显示评论的标签视图
     */
    public void show() {
        container.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示分数部分，并设置初始显示状态
     */
    public void showScore(int visibility) {
        totalMarkLayout.setVisibility(visibility);
        // Dereferences userComment, so this must follow a successful loadComments.
        totalScore.setText((ScoreFormatter.format("" + userComment.getData().getScore())));
        commentCount.setText(userComment.getData().getCount() + "人评价");
        scoreBar.setClickable(false);
        scoreBar.setStar(userComment.getData().getScore());
        ratingBar.setClickable(true);
        // Full steps make every rating a whole number, so casting score to int in submitComment
        // loses nothing.
        ratingBar.setStepSize(RatingBar.StepSize.Full);

        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Stores the rating first so the handler reads the new value when it redraws.
                score = RatingCount;
                handler.obtainMessage(1).sendToTarget();
            }
        });
    }


    /**
     * 加载评论
     */
    public void loadComments(BaseUI ui, String type, String workId, String scoreType, String pagesize,
                             final String page) {
        // Re-attaches to this host on each load. submitComment later picks its scheduler and
        // reload target from whatever is attached.
        this.attach(ui);

        this.targetId = workId;
        this.targetType = type;

        ApiClient.getInstance().getUserComments(type, workId, scoreType, pagesize, page)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<UserCommentBean>() {
                    @Override
                    public void onSuccess(UserCommentBean userCommentBean) {
                        handleComment(userCommentBean);
                    }

                    public void handleComment(UserCommentBean comment) {
                        userComment = comment;
                        // Parses page with Integer.valueOf. A non-numeric page string throws here
                        // instead of reaching the callback.
                        callback.onCommentsLoaded(comment, Integer.valueOf(page));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after the base completion logic, letting the host stop its loading
                        // state.
                        callback.onLoadFinished();
                    }
                });
    }


    /**
     * 加载评论
     */
    public void loadComments(BaseAppFragment fragment, String type, String workId, String scoreType, String pagesize,
                             final String page) {
        this.attach(fragment);

        this.targetId = workId;
        this.targetType = type;

        ApiClient.getInstance().getUserComments(type, workId, scoreType, pagesize, page)
                .compose(RxTransformers.applySchedulers(fragment, false))
                .subscribe(new RxSubscriber<UserCommentBean>() {
                    @Override
                    public void onSuccess(UserCommentBean userCommentBean) {
                        handleComment(userCommentBean);
                    }

                    public void handleComment(UserCommentBean comment) {
                        userComment = comment;
                        callback.onCommentsLoaded(comment, Integer.valueOf(page));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onLoadFinished();
                    }
                });
    }


    /**
     * 提交评论的实现
     */
    public void submitComment() {
        // Truncates the rating. With full steps, 4 stars gives 4.0, which is sent as "4".
        int commitScore = (int) score;
        ObservableTransformer transformer = null;
        // An attached activity takes priority over a fragment when choosing the scheduler
        // transformer.
        if (getActivity() != null) {
            transformer = RxTransformers.applySchedulers(getActivity(), false);
        } else if (getFragment() != null) {
            transformer = RxTransformers.applySchedulers(fragment, false);
        }
        ApiClient.getInstance().commitComment(targetId, commentInput.getText().toString(), commitScore + "", this.sourceId)
                .compose(transformer)
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // After a successful post, hides the label views and reloads page 1 with
                        // size "10" and an empty score type on the same host.
                        hide();
                        if (getActivity() != null) {
                            loadComments(getActivity(), targetType, targetId, "", "10", "1");
                        } else if (getFragment() != null) {
                            loadComments(getFragment(), targetType, targetId, "", "10", "1");
                        }
                    }
                });
    }
}
