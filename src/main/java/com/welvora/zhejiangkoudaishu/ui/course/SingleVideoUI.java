/*
 * Shows one course video: it reads a course id from the launching intent, asks
 * VideoDetailPresenter for the details, and fills the header, price, favorite state, intro web
 * view and the main action button in showVideoDetail. The text on that button then decides what a
 * click does: open a purchase dialog that leads to BalanceUI, enroll through CommentLoader, or set
 * up and start the Aliyun player. Comments load only when the review tab is first chosen, and
 * later pages load through the refresh layout's load-more. The player's size and fullscreen flags
 * follow the device orientation, and they are re-applied on resume and on configuration change.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CommentAdapter2;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceSerializable;
import com.welvora.zhejiangkoudaishu.beans.classify.SingleVideoPurchaseBean;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.beans.classify.VideoDetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.comment.CommentHeaderHelper;
import com.welvora.zhejiangkoudaishu.ui.presenter.VideoDetailPresenter;
import com.welvora.zhejiangkoudaishu.ui.presenter.CommentLoader;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseVideoPresenter;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.OrientationHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.X5WebView;
import com.welvora.zhejiangkoudaishu.views.PurchaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that receives results from several presenters through the interfaces it implements:
 * details arrive in onVideoDetailLoaded, favorite and purchase results in onDataLoaded, comment
 * pages in onCommentsLoaded, enrollment in onEnrolled, and paging completion in onLoadFinished.
 */
public class SingleVideoUI extends BaseUI implements CommentHeaderHelper.Callback, VideoDetailPresenter.VideoDetailView, CommentLoader.CommentLoadCallback, CourseVideoPresenter.VideoCallback {
    /**
     * Intent extra key that start writes and initViews reads.
     */
    public static final String COURSE_ID = "video_id";
    public static final String INTRO_TAB_TITLE = "";

    /**
     * Static, so it holds the id from the most recently created instance; every request on this
     * screen (details, comments, favorites, purchase, play auth) passes this value.
     */
    public static String courseId = "";
    /**
     * Filled from the detail's filesrc in showVideoDetail; the share button only shares when this
     * is non-empty.
     */
    public String videoUrl;
    @BindView(R.id.video)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.web_view)
    FrameLayout rootWebView;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.evaluate)
    TextView evaluate;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.share_iv)
    ImageView share;

    @BindView(R.id.lvComment)
    ListView lvComment;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.start_study_tv)
    TextView studyTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.course_cover_iv)
    ImageView courseCoverIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.intro_container)
    LinearLayout introContainer;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the purchase result in onDataLoaded; buildBalanceList reads its price and title, so
     * it must be set before the dialog's purchase callback runs.
     */
    private SingleVideoPurchaseBean purchaseBean;

    /**
     * Stays null until the review tab is selected after the details have loaded, which is what
     * makes comments load only once.
     */
    private CommentHeaderHelper commentPresenter;
    /**
     * Page 1 replaces this with the list from the response, and later pages are appended to it.
     */
    private List<UserCommentBean.DataBean.CommentData> commentList;
    private CommentAdapter2 commentAdapter;
    private VideoDetailPresenter videoDetailPresenter;
    /**
     * Non-null once setupPlayer has run; the start button uses it to tell whether the player
     * already has a source to resume.
     */
    private AliyunLocalSource.AliyunLocalSourceBuilder localSourceBuilder;
    private ArrayList<CourseBalanceSerializable> balanceList;

    private VideoDetailBean videoDetail;
    /**
     * Decides whether a click on the favorite area sends a remove or an add request.
     */
    private boolean isCollected;
    private String shareTitle;
    private String shareImageUrl;
    private X5WebView webView;
    private CourseVideoPresenter coursePresenter;
    /**
     * The order here is the tab order; onTabSelected tells the tabs apart by comparing text with
     * the second entry.
     */
    private String[] tabTitles = new String[]{"简介", "评价"};
    /**
     * One-based comment page; it is incremented before each load-more request and overwritten by
     * the page that onCommentsLoaded reports.
     */
    private int currentPage = 1;
    /**
     * Created in setupPlayer and disabled in onDestroy.
     */
    private OrientationHelper orientationHelper;
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures only produce a message when the target app is missing; both WeChat targets
            // check the WEIXIN install, and any other error shows nothing.
            if (platform == SHARE_MEDIA.QQ && !UMShareAPI.get(SingleVideoUI.this).isInstall(SingleVideoUI.this, SHARE_MEDIA.QQ)) {
                ToastUtils.show("QQ未安装");
            }
            if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) && !UMShareAPI.get(SingleVideoUI.this).isInstall(SingleVideoUI.this, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show("微信未安装");
            }

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消了");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_video;
    }

    /**
     * Left empty; all setup happens in initViews.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();

        if (intent != null) {
            // Overwrites the shared static id each time the screen is created.
            courseId = intent.getStringExtra(COURSE_ID);
        }

        // Tabs are added before the selection listener, so adding them does not trigger the
        // comment load.
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The review tab shows the comment list and hides the intro; every other tab does
                // the reverse.
                if (tab.getText().equals("评价")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    introContainer.setVisibility(View.GONE);

                    // Comments are loaded once, the first time the comment tab is shown
                    if (videoDetail != null && commentPresenter == null) {
                        // The helper gets the teacher id from the loaded details, which is why the
                        // null check above requires videoDetail first.
                        commentPresenter = new CommentHeaderHelper(SingleVideoUI.this, lvComment,
                                videoDetail.getData().getTeacher_id(), SingleVideoUI.this);

                        currentPage = 1;
                        commentPresenter.loadComments(SingleVideoUI.this, "", courseId, "", "", String.valueOf(currentPage));
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    introContainer.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The detail result comes back asynchronously in onVideoDetailLoaded, which fills the rest
        // of the screen.
        videoDetailPresenter = new VideoDetailPresenter(this);
        videoDetailPresenter.attachView(this);
        videoDetailPresenter.loadVideoDetail(courseId);

        // Pull-to-refresh is off, so the layout only pages forward through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page is raised before the request; onCommentsLoaded then sets it from the
                // page the loader reports.
                currentPage++;
                commentPresenter.loadComments(SingleVideoUI.this, "", courseId, "", "", String.valueOf(currentPage));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the current page in a shared static tracker.
        PageTracker.currentPage = "SingleVideoUI";

        // Re-applies the player size and fullscreen flags, since the orientation may have changed
        // while the screen was paused.
        updatePlayerLayout();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen, and the key is still offered to the player; when the player
        // does not consume it, false is returned without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClicked();
        }

        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK before the player and orientation listener are torn down.
        UMShareAPI.get(this).release();
        // Exceptions from teardown are caught and printed, including the case where
        // orientationHelper was never created because setupPlayer did not run.
        try {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
            orientationHelper.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The web view exists only after showVideoDetail has run.
        if (webView != null) {
            webView.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses and stops playback whenever the screen is no longer visible.
        pausePlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the player to match the new orientation.
        updatePlayerLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result forwarded to finish a share that went through another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onVideoDetailLoaded(Object data) {
        // The presenter passes an Object, which is cast to the detail bean here.
        videoDetail = (VideoDetailBean) data;
        showVideoDetail();

    }

    @Override
    public void onDataLoaded(int type, Object data) {
        // Type 4 marks the course as favorited; type 2 carries purchase data and opens the
        // purchase dialog; other types are ignored.
        switch (type) {
            case 4:
                isCollected = true;
                collectTv.setText("已收藏");
                ToastUtils.show("收藏成功");
                collectIv.setImageResource(R.mipmap.collect_check);
                break;

            case 2:
                purchaseBean = (SingleVideoPurchaseBean) data;
                // On purchase, playback pauses first; a logged-in user goes to BalanceUI with a
                // one-item order list, and anyone else is sent to login.
                PurchaseDialog purchaseDialog = new PurchaseDialog(SingleVideoUI.this, purchaseBean, new PurchaseDialog.PurchaseDialogListener() {
                    @Override
                    public void onPurchase(String videoId, String price, String course_cover, String validity) {
                        pausePlayer();
                        if (isLoggedIn()) {
                            BalanceUI.start(SingleVideoUI.this, (Serializable) buildBalanceList(videoId, price, course_cover, validity));
                        } else {
                            UserUtils.gotoLogin(SingleVideoUI.this);
                        }
                    }
                });
                // The dialog is anchored to the bottom center of the window, using the tab layout
                // as its parent view.
                purchaseDialog.showAtLocation(tabLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onLoadFinished() {
        // Ends both indicators, whichever one started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFavoriteRemoved() {
        // Puts the favorite label, icon and flag back to the not-collected state so the next click
        // sends an add.
        collectTv.setText("收藏");
        collectIv.setImageResource(R.mipmap.course_collect);
        isCollected = false;
        ToastUtils.show("已取消收藏");
    }

    @Override
    public void onCommentsLoaded(Object data, int currentPage) {
        // Keeps paging in step with the page the loader actually returned.
        this.currentPage = currentPage;

        UserCommentBean bean = (UserCommentBean) data;
        // Page 1 starts a new list, and later pages append to the existing one.
        if (currentPage == 1) {
            commentList = bean.getData().getData();
        } else {
            commentList.addAll(bean.getData().getData());
        }

        // The comment entry is hidden when is_comment is "1" or the user is not logged in, and
        // shown otherwise.
        if (bean.getData().getIs_comment().equals("1") || !isLoggedIn()) {
            commentPresenter.hide();
        } else {
            commentPresenter.show();
        }

        // The adapter is created on the first page only; later pages push the grown list into it.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter2(this, commentList);
            lvComment.setAdapter(commentAdapter);
        } else {
            commentAdapter.updateData(commentList);
        }

        // Makes the score section in the comment header visible once any page has loaded.
        commentPresenter.showScore(View.VISIBLE);
    }

    @Override
    public void onEnrolled(Object data) {
        // Changing the label to "开始学习" routes the next button click to the playback branch in
        // onViewClicked.
        ToastUtils.show("报名成功");
        studyTv.setText("开始学习");
        studyTv.setBackgroundColor(getResources().getColor(R.color.org));
    }

    @OnClick({R.id.back_iv, R.id.share_iv, R.id.collect_ll, R.id.start_study_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackClicked();
                break;
            case R.id.collect_ll:
                if (coursePresenter == null) {
                    coursePresenter = new CourseVideoPresenter(this, this);
                }

                // The current flag picks between remove and add; the flag itself changes only when
                // the result arrives in onDataLoaded or onFavoriteRemoved.
                if (isCollected) {
                    coursePresenter.removeFavorite(courseId, "");
                } else {
                    coursePresenter.addFavorite("", courseId);
                }

                break;
            case R.id.share_iv:
                // Shares the video URL with the title and cover image from the details, offering
                // QQ and both WeChat targets; results go to shareListener.
                if (!TextUtils.isEmpty(videoUrl)) {
                    UMWeb web = new UMWeb(videoUrl);
                    web.setTitle(shareTitle);
                    web.setThumb(new UMImage(this, shareImageUrl));
                    web.setDescription("");

                    new ShareAction(this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                } else {
                    ToastUtils.show(this, "暂无可分享的视频");
                }
                break;
            case R.id.start_study_tv:
                // The label set by showVideoDetail or onEnrolled chooses the branch: "购买" requests
                // purchase data, "报名" enrolls, and any other label plays the video.
                if (studyTv.getText().toString().equals("购买")) {
                    if (coursePresenter == null) {
                        coursePresenter = new CourseVideoPresenter(this, this);
                    }
                    coursePresenter.loadSinglePurchase(courseId);


                } else if (studyTv.getText().toString().equals("报名")) {
                    CommentLoader loader = new CommentLoader(this);
                    loader.setCallback(this);
                    loader.load("", courseId);
                } else {
                    if (TextUtils.isEmpty(videoDetail.getData().getTitle())) {
                        ToastUtils.show(this, "暂无视频");
                    } else {
                        // When a source is already loaded and playback is stopped, the player
                        // resumes; otherwise the player replaces the cover and is set up from
                        // filesrc with autoplay on.
                        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.isPlaying() && localSourceBuilder != null) {
                            mAliyunVodPlayerView.start();
                            studyTv.setBackgroundColor(getResources().getColor(R.color.org));
                        } else {
                            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                            courseCoverIv.setVisibility(View.GONE);
                            setupPlayer(videoDetail.getData().getFilesrc(), videoDetail.getData().getTitle(), true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fills the screen from videoDetail; it must run after onVideoDetailLoaded, because every line
     * below reads that bean.
     */
    private void showVideoDetail() {
        courseTitle.setText(videoDetail.getData().getTitle());

        CoursePayTagHelper.setPrice(videoDetail.getData().getAllow_pay_type(),
                videoDetail.getData().getPrice(), price, ivIcon);

        videoUrl = videoDetail.getData().getFilesrc();
        shareImageUrl = videoDetail.getData().getImage();
        shareTitle = videoDetail.getData().getTitle();

        // The positive-rating value is shown as-is, or as "0" when null; a value with a decimal
        // point is cut to its integer part and given "%", so "95.5" becomes "95%", while "95"
        // stays "95".
        String goods_sum = videoDetail.getData().getGoods();
        if (goods_sum == null) {
            goods_sum = "0";
        } else {
            if (goods_sum != null && goods_sum.contains(".")) {
                goods_sum = goods_sum.substring(0, goods_sum.indexOf(".")) + "%";
            }
        }

        // A missing comment count is written back into the bean as "0" so the text below never
        // shows null.
        if (TextUtils.isEmpty(videoDetail.getData().getComment_count())) {
            videoDetail.getData().setComment_count("0");
        }


        evaluate.setText("好评率" + goods_sum + " " + videoDetail.getData().getComment_count() + "人评价");
        teacherName.setText(videoDetail.getData().getClass_name() + " | " + videoDetail.getData().getTeacher_name());

        // With expire equal to "1", the player is shown and starts at once; otherwise the cover
        // image and back arrow are shown instead.
        if (videoDetail.getData().getExpire().equals("1")) {
            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
            courseCoverIv.setVisibility(View.GONE);
            setupPlayer(videoDetail.getData().getFilesrc(), videoDetail.getData().getTitle(), true);
        } else {
            GlideImageLoader.display(this, videoDetail.getData().getImage(), courseCoverIv);
            backIv.setVisibility(View.VISIBLE);
        }

        // Favorite state from the server sets the label, icon and the flag that the favorite click
        // reads.
        if (videoDetail.getData().getFavorite_staus().equals("1")) {
            collectTv.setText("已收藏");
            collectIv.setImageResource(R.mipmap.collect_check);
            isCollected = true;
        } else {
            collectTv.setText("收藏");
            collectIv.setImageResource(R.mipmap.course_collect);
            isCollected = false;
        }

        // Price above zero with expire "1" gives "开始学习", otherwise "购买"; a price of zero or less
        // gives "开始学习" or "报名" on the same expire test.
        if (videoDetail.getData().getPrice() > 0) {
            if (videoDetail.getData().getExpire().equals("1")) {
                studyTv.setText("开始学习");
            } else {
                studyTv.setText("购买");
            }
        } else {
            if (videoDetail.getData().getExpire().equals("1")) {
                studyTv.setText("开始学习");
            } else {
                studyTv.setText("报名");
            }
        }

        // A new web view is added to the container on each call and loads the author field from
        // the details as its URL.
        webView = new X5WebView(this, false);
        rootWebView.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(videoDetail.getData().getAuthor());
    }

    /**
     * Builds the single order entry for BalanceUI: the amount and title come from purchaseBean,
     * and the other fields come from the dialog callback. The list is also kept in balanceList.
     */
    private List<CourseBalanceSerializable> buildBalanceList(String video_id, String price,
                                                             String course_cover, String validity) {
        balanceList = new ArrayList<>();
        CourseBalanceSerializable serializable = new CourseBalanceSerializable();
        serializable.amount = "" + purchaseBean.getData().getPrice();
        serializable.video_id = video_id;
        serializable.price = price;
        serializable.validity = validity;
        serializable.course_cover = course_cover;
        serializable.title = purchaseBean.getData().getTitle();
        balanceList.add(serializable);

        return balanceList;
    }

    /**
     * Points the player at a local source built from the URL and title, then wires the orientation
     * and player callbacks. Any exception is only printed, leaving the player without a source.
     */
    private void setupPlayer(String videoURL, String title, boolean autoPlay) {
        try {
            localSourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            localSourceBuilder.setTitle(title);
            localSourceBuilder.setSource(videoURL);

            AliyunLocalSource localSource = localSourceBuilder.build();
            mAliyunVodPlayerView.setLocalSource(localSource);

            mAliyunVodPlayerView.setKeepScreenOn(true);

            // The previous helper is disabled before it is replaced, so repeated setup never
            // leaves two listeners active.
            if (orientationHelper != null) {
                orientationHelper.disable();
            }
            orientationHelper = new OrientationHelper(this);
            // Only a change back to portrait is acted on, by forcing portrait; landscape leaves
            // the orientation alone.
            orientationHelper.setOrientationListener(new OrientationHelper.OrientationListener() {
                @Override
                public void onLandscape() {
                }

                @Override
                public void onPortrait() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });

            mAliyunVodPlayerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
                @Override
                public void onReplaySuccess() {
                    updatePlaybackControls(false);
                }
            });
            // Once prepared, the player asks the presenter for play auth for this course and turns
            // the player's own bars on.
            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    if (coursePresenter == null) {
                        coursePresenter = new CourseVideoPresenter(SingleVideoUI.this, SingleVideoUI.this);
                    }
                    coursePresenter.fetchPlayAuth(courseId);

                    updatePlaybackControls(false);
                }
            });
            // On error or completion the player's bars are turned off and the screen's back arrow
            // comes back.
            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int arg0, int arg1, String msg) {
                    updatePlaybackControls(true);
                }
            });
            mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    updatePlaybackControls(true);
                }
            });
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                }
            });

            // The helper is enabled only after its listener is set; autoplay decides whether the
            // new source starts on its own.
            orientationHelper.enable();
            mAliyunVodPlayerView.setAutoPlay(autoPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In portrait the player fills the width at 16:9, so a 1080-pixel-wide screen gives 1080 * 9 /
     * 16 = 607.5, truncated to 607 pixels, with the status bar shown; in landscape it fills the
     * window with fullscreen and immersive flags.
     */
    private void updatePlayerLayout() {
        if (mAliyunVodPlayerView != null) {
            int mCurrentOrientation = getResources().getConfiguration().orientation;
            if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                // 16:9 player height based on the screen width
                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = (int) (com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(this) * 9.0f / 16.0f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                mAliyunVodPlayerView.changeScreenMode(com.aliyun.vodplayerview.widget.AliyunScreenMode.Small);
            } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(com.aliyun.vodplayerview.widget.AliyunScreenMode.Full);
            }
        }
    }

    /**
     * Used on stop and before leaving for purchase, so playback never continues off screen.
     */
    private void pausePlayer() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * When show is true, the screen's own back arrow appears and the player's title and control
     * bars are blocked; when false, the reverse.
     */
    private void updatePlaybackControls(boolean show) {
        if (show) {
            backIv.setVisibility(View.VISIBLE);
            mAliyunVodPlayerView.setTitleBarCanShow(false);
            mAliyunVodPlayerView.setControlBarCanShow(false);
        } else {
            backIv.setVisibility(View.GONE);
            mAliyunVodPlayerView.setTitleBarCanShow(true);
            mAliyunVodPlayerView.setControlBarCanShow(true);
        }
    }

    /**
     * Launches this screen with the course id that initViews reads back.
     */
    public static void start(Context context, String courseId) {
        Intent starter = new Intent(context, SingleVideoUI.class);
        starter.putExtra(COURSE_ID, courseId);
        context.startActivity(starter);
    }


}
