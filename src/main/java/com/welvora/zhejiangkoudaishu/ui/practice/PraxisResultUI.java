/*
 * Shows the result of a finished practice. initViews sets up labels by model and builds the
 * adapters and click handlers. initData then fetches the result through ApiClient and fills in the
 * statistics, the five-column answer card and the analysis list. Pull to refresh and the retry
 * button both rerun initData. Tapping a card opens TopicAnalyzeUI, tapping a video opens one of
 * two video screens, and the correct button reopens PracticeH5UI on the result's update URL. A
 * PageKey named PraxisResultUI, which PracticeH5UI posts after a model 1 submit, recreates the
 * screen.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.net.NetworkUtils;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.AnalyzeAdapter;
import com.welvora.zhejiangkoudaishu.adapter.practice.AnswerAdapter;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeResultBean;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.CourseVideoUI;
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.utils.MathUtils;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PraxisResultUI extends BaseUI implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_ques_num)
    TextView tvQuesNum;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_use_time)
    TextView tvTime;
    @BindView(R.id.tv_right_num)
    TextView tvRightNum;
    @BindView(R.id.tv_group_accuracy)
    TextView tvGroupAccuracy;
    @BindView(R.id.tv_group_use_time)
    TextView tvGroupTime;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.rv_analyze)
    RecyclerView rvAnalyze;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_answer_profile)
    LinearLayout llAnswerProfile;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_isright)
    TextView tvIsRight;
    @BindView(R.id.tv_no_answer)
    TextView tvNoAnswer;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_analyze)
    TextView tvAnalyze;

    /**
     * Set to 1 in handleSuccess when model 3 finds a card with a nonzero update count. It only
     * ever goes from 0 to 1.
     */
    private int hasUpdate;
    private AnswerAdapter answerAdapter;
    private AnalyzeAdapter analyzeAdapter;
    private int model;
    private PracticeH5Params params;
    private PracticeResultBean.DataBean data;
    private EmptyViewHelper statusView;

    private CustomPopup popup;

    /**
     * Full scroll height of the answer grid. It is measured on the first load only and reused by
     * later reloads.
     */
    private double scrollRange;
    private Handler handler;
    private Runnable scrollRunnable;
    /**
     * Number of successful loads that had answer cards. scrollRunnable measures scrollRange only
     * when this is 1.
     */
    private int loadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_result;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            params = (PracticeH5Params) intent.getSerializableExtra("params");
            setTitleText(params.getTitle());
        }

        // Models 2 and 1 show the result and error labels, and model 1 also shows the no-answer
        // label. Every branch of the model 1 hasUpdate check leaves the result label visible.
        // Other models keep the layout's defaults.
        model = params.getModel();
        switch (model) {
            case 2:
                tvIsRight.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvIsRight.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.VISIBLE);
                tvNoAnswer.setVisibility(View.VISIBLE);
                if (hasUpdate == 0) {
                    tvIsRight.setVisibility(View.GONE);
                    tvIsRight.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                } else {
                    tvIsRight.setVisibility(View.VISIBLE);
                    tvIsRight.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The dialog is dismissed by handleSuccess, handleFailure, onComplete, or the offline path
        // in initData.
        super.showLoadingDialog("分析生成中…", false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // With load more turned off, the layout works only as pull to refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // Five columns, matching the division by 5.0 when the row count is computed.
        rvAnswer.setLayoutManager(new GridLayoutManager(this, 5));
        rvAnalyze.setLayoutManager(new LinearLayoutManager(this));

        answerAdapter = new AnswerAdapter(R.layout.item_answer, new ArrayList<>());
        analyzeAdapter = new AnalyzeAdapter(R.layout.item_analyze, new ArrayList<>());
        analyzeAdapter.setCurrentUserId(params.getUser_id());
        rvAnswer.setAdapter(answerAdapter);
        rvAnalyze.setAdapter(analyzeAdapter);
        rvAnalyze.setNestedScrollingEnabled(false);

        handler = new Handler();
        // Runs once after the first layout. The listener removes itself, through
        // removeOnGlobalLayoutListener on API 16 and up and the older name before that. It then
        // builds scrollRunnable, which handleSuccess posts after each load.
        rvAnswer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp = rvAnswer.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rvAnswer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rvAnswer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                scrollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (loadCount == 1) {
                            scrollRange = rvAnswer.computeVerticalScrollRange();
                        }
                        // More than 20 cards caps the grid at four rows of scroll height: 23 cards
                        // give ceil(23 / 5.0) = 5 rows, and a 1000 px range gives 4 * 1000 / 5 =
                        // 800 px. With 20 or fewer cards the grid keeps its measured height and
                        // stops nested scrolling.
                        double rowCount = Math.ceil(data.getAnswer_card().size() / 5.0);
                        if (data.getAnswer_card().size() > 20) {
                            lp.height = (int) (4 * MathUtils.divide(scrollRange, rowCount));
                        } else {
                            lp.height = rvAnswer.getHeight();
                            rvAnswer.setNestedScrollingEnabled(false);
                        }
                        rvAnswer.setLayoutParams(lp);
                    }
                };
            }
        });

        //点击答题卡条目
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped card's page URL with the current user id and the constant 4.
                String pageUrl = data.getAnswer_card().get(position).getPage_url();
                TopicAnalyzeUI.launch(PraxisResultUI.this, pageUrl, params.getUser_id(), 4);
            }
        });

        //点击列表子项
        analyzeAdapter.setOnChildItemClickListener(new AnalyzeAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, int childPosition) {
                PracticeResultBean.DataBean.PointListBean.VideoBean videoBean = data.getPoint_list().get(position).getVideo().get(childPosition);
                // A video with onlyVipWatch 0 goes to PayVideoH5UI by id. Any other value goes to
                // CourseVideoUI with the video and course ids.
                if (videoBean.getOnlyVipWatch() == 0) {
                    PayVideoH5UI.start(PraxisResultUI.this, String.valueOf(videoBean.getId()));
                }else {
                    CourseVideoUI.start(PraxisResultUI.this, videoBean.getId(), videoBean.getCourse_id());
                }
            }
        });

        //订正
        tvCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is kept in a field so its own buttons and onDestroy can dismiss it.
                popup = new CustomPopup.Builder(PraxisResultUI.this)
                        .setView(R.layout.pop_custom)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setBackgroundLevel(0.9f)
                        .setAnimationStyle(R.style.PopupWindow_style)
                        .setViewListener(new CustomPopup.PopupViewListener() {
                            @Override
                            public void onViewCreated(View popupView, int layoutResId) {
                                RelativeLayout rlDismiss = popupView.findViewById(R.id.cancel);
                                RelativeLayout rlConfirm = popupView.findViewById(R.id.confirm);
                                TextView tvContent = popupView.findViewById(R.id.tv_content);
                                tvContent.setText("是否要订正错题？");

                                rlDismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup.dismiss();
                                    }
                                });
                                rlConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup.dismiss();
                                        // Confirming points the shared params at the result's
                                        // update URL and relaunches the practice page with them.
                                        params.setPage_url(data.getUpdate_url());
                                        PracticeH5UI.start(PraxisResultUI.this, params);
                                    }
                                });
                            }
                        }).create();
                popup.showAtLocation(llContainer, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, the content is hidden and an empty view is shown whose retry button reruns
        // initData. The view is created once and reused across repeated failures.
        if (!NetworkUtils.isConnected(this)) {
            scrollView.setVisibility(View.GONE);
            if (statusView == null) {
                statusView = new EmptyViewHelper(this, refreshLayout);
            }
            statusView.setMessage("连接失败,请检查网络");
            statusView.setImage(R.mipmap.fail);
            statusView.setAgain(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
            dismissLoadingDialog();
            return;
        } else {
            // Once back online, the empty view is hidden and dropped, so a later failure builds a
            // fresh one.
            if (statusView != null) {
                scrollView.setVisibility(View.VISIBLE);
                statusView.hide();
                statusView = null;
            }
        }

        // The request is keyed by the page, group and user ids from the launch params. The
        // subscriber casts each Result to PracticeResultBean.
        ApiClient.getInstance().getPracticeResult(params.getPageId(), params.getGroup_id(), params.getUser_id())
                .compose(RxTransformers.applyTransformer(getBaseActivity(), false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        handleSuccess((PracticeResultBean) result);
                    }

                    @Override
                    public void onFailure(Result result) {
                        handleFailure((PracticeResultBean) result);
                    }

                    public void handleSuccess(PracticeResultBean bean) {
                        data = bean.getData();

                        tvQuesNum.setText(bean.getData().getQuestion_num());
                        tvAccuracy.setText(bean.getData().getUser_right_percentage());
                        tvTime.setText(bean.getData().getSelf_use_time());
                        tvRightNum.setText(bean.getData().getRight_question_num());
                        tvGroupAccuracy.setText(bean.getData().getGroup_right_percentage());
                        tvGroupTime.setText(bean.getData().getGroup_use_time());

                        List<PracticeResultBean.DataBean.AnswerCardBean> answer_card = bean.getData().getAnswer_card();
                        if (answer_card != null && !answer_card.isEmpty()) {
                            // In model 3 the result label shows only when some card has a nonzero
                            // update count.
                            if (model == 3) {
                                for (PracticeResultBean.DataBean.AnswerCardBean card : answer_card) {
                                    if (card.getUpdate_num() != 0) {
                                        hasUpdate = 1;
                                    }
                                }
                                if (hasUpdate == 0) {
                                    tvIsRight.setVisibility(View.GONE);
                                } else {
                                    tvIsRight.setVisibility(View.VISIBLE);
                                }
                            }
                            answerAdapter.replaceData(answer_card);

                            // Counted before the post, so the first load's runnable sees 1 and
                            // measures the scroll range.
                            loadCount++;
                            handler.post(scrollRunnable);
                        }

                        List<PracticeResultBean.DataBean.PointListBean> point_list = bean.getData().getPoint_list();
                        if (point_list != null && !point_list.isEmpty()) {
                            analyzeAdapter.replaceData(point_list);
                        }

                        // The content container is revealed here, and only when a loading dialog
                        // exists.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            llContainer.setVisibility(View.VISIBLE);
                        }

                        // The correct button appears only when the result carries an update URL.
                        if (TextUtils.isEmpty(data.getUpdate_url())) {
                            tvCorrect.setVisibility(View.GONE);
                        } else {
                            tvCorrect.setVisibility(View.VISIBLE);
                        }
                    }

                    public void handleFailure(PracticeResultBean bean) {
                        // Lets the base subscriber handle the failure, then closes the dialog.
                        super.onFailure(bean);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending resize and dismisses the popup and dialog so none of them outlives the
        // activity.
        handler.removeCallbacks(scrollRunnable);
        if (popup != null) {
            popup.dismiss();
        }
        super.dismissLoadingDialog();
    }

    /**
     * Runs on the main thread. recreate rebuilds the screen when the practice page reports a model
     * 1 submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PageKey event) {
        if (event.getPageName().equals("PraxisResultUI")) {
            recreate();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }
}
