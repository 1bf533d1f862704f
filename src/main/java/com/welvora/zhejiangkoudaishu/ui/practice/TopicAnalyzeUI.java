/*
 * Shows a question-analysis web page in an X5WebView and, when the page asks for it, plays an
 * analysis video in the Aliyun player above it. launch packs the page URL, user id and submit
 * status into the Intent, and initViews reads them back before setupWebView loads the page with a
 * TopicWebInterface bridge. The page calls openTopicList to open TopicListUI for a result, and
 * onActivityResult turns the chosen index or the submit request back into JavaScript calls on the
 * same page. showAnalysis prepares the player only for a URL that differs from loadedUrl, and
 * adjustPlayerLayout resizes the player on every resume and configuration change.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.OrientationHelper;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class TopicAnalyzeUI extends BaseUI {
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.flTitle)
    FrameLayout flTitle;
    @BindView(R.id.webView)
    FrameLayout rootWebView;
    // Built in code rather than bound by id, so it is added to rootWebView by hand and released
    // both on the back button and in onDestroy.
    private X5WebView webView;
    // Last URL passed to showAnalysis; it starts empty, so the first non-empty analysis URL always
    // prepares the player.
    private String loadedUrl = "";

    // Replaced on every preparePlayer call, with the previous helper destroyed first, and
    // destroyed again in onDestroy.
    private OrientationHelper orientationManager;
    private AliyunLocalSource.AliyunLocalSourceBuilder sourceBuilder;
    private String pageUrl;
    // Defaults to 0 when the extra is absent, and is forwarded to TopicListUI, where any non-zero
    // value hides the submit label.
    private int submitStatus;
    private String userId;

    public static final String PAGE_URL = "page_url";
    public static final String SUBMIT_STATUS = "submit_status";
    public static final String USER_ID = "user_id";
    // Matched in onActivityResult to tell the topic-list result apart from any other.
    public static final int REQUEST_CODE_TOPIC_LIST = 101;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_analyze;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        //获取传递参数
        Intent intent = getIntent();
        // Without an Intent the fields stay null and 0, and no page is loaded.
        if (intent != null) {
            pageUrl = intent.getStringExtra(PAGE_URL);
            submitStatus = intent.getIntExtra(SUBMIT_STATUS, 0);
            userId = intent.getStringExtra(USER_ID);
        }

        // Runs after the extras are read because it loads pageUrl straight away.
        setupWebView(); //初始化webView
    }

    private void setupWebView() {
        webView = new X5WebView(this, new TopicWebInterface(this));
        rootWebView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A null or empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 监听横竖屏切换，修改layout
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustPlayerLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also run on resume, so coming back while in landscape restores the full-screen layout.
        adjustPlayerLayout();
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //便进入其他activity时暂停播放
        pausePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_TOPIC_LIST) {         //点击了题目列表
            if (resultCode == TopicListUI.RESULT_ITEM_SELECTED) {             //点击了列表中的某道题
                // TopicListUI sends a 1-based index (position + 1), so tapping the first cell
                // calls dataChangeFn(1); a missing extra gives 0.
                int currentItem = data.getIntExtra("index", 0);
                webView.loadUrl("javascript:dataChangeFn(" + currentItem + ")");
            } else if (resultCode == TopicListUI.RESULT_SUBMIT) {      //提交答案
                // Any other result code, such as the cancel sent when the list's background is
                // tapped, does nothing.
                webView.loadUrl("javascript: submitAnswer()");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees the key first; when it returns false, the activity reports the key as
        // unhandled and skips super, so the default handling for that key does not run.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode,
                event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The try only covers player and orientation teardown, so an exception there is printed
        // and the web view is still released and super.onDestroy still runs.
        try {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                // Cleared so that later onKeyDown and adjustPlayerLayout calls skip the player.
                mAliyunVodPlayerView = null;
            }
            if (orientationManager != null) {
                orientationManager.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (webView != null) {
            webView.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (webView != null) {
                    webView.release();
                }
                finish();
                break;
        }
    }

    // JavaScript bridge for the page; its @JavascriptInterface methods are called off the main
    // thread, so view changes are posted with runOnUiThread.
    public class TopicWebInterface extends X5JavaScriptinterface {
        public TopicWebInterface(Context c) {
            super(c);
        }

        @JavascriptInterface
        public void openTopicList(String h5Data) {
            // Empty page data is ignored; otherwise the JSON, submit status and user id go to
            // TopicListUI, whose result comes back through onActivityResult.
            if (!TextUtils.isEmpty(h5Data)) {
                Intent intent = new Intent(TopicAnalyzeUI.this, TopicListUI.class);
                intent.putExtra("h5_data", h5Data);
                intent.putExtra("submit_status", TopicAnalyzeUI.this.submitStatus);
                intent.putExtra("user_id", userId);
                startActivityForResult(intent, REQUEST_CODE_TOPIC_LIST);    //跳转到题目列表选择界面
            }
        }

        @JavascriptInterface
        public void showAnalysis(final String analysisUrl) {  //通知播放解析
            TopicAnalyzeUI.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cover image URL is read from preferences and may be empty.
                    String coverUrl = PrefsUtils.getString("sq_activity_video_image");
                    if (!TextUtils.isEmpty(analysisUrl)) {
                        // Skipping a URL equal to loadedUrl keeps a repeat call from resetting the
                        // video that is already loaded.
                        if (!loadedUrl.equals(analysisUrl)) {
                            preparePlayer(analysisUrl, " ", coverUrl, false);
                        }
                        // The tip stays visible only when there is no cover; the first-frame
                        // listener hides it later in either case.
                        if (!TextUtils.isEmpty(coverUrl)) {
                            tvTips.setVisibility(View.GONE);
                        } else {
                            tvTips.setVisibility(View.VISIBLE);
                        }
                        // The video area replaces the title bar while an analysis URL is present.
                        flTitle.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                    } else {
                        // An empty URL still goes to the player as its source, but the video area
                        // is hidden and the title bar is shown with a title.
                        preparePlayer(analysisUrl, " ", coverUrl, false);
                        rlVideo.setVisibility(View.GONE);
                        flTitle.setVisibility(View.VISIBLE);
                        setTitleText("题目解析");
                    }
                    // Recorded even when empty, so the next non-empty URL is always prepared.
                    loadedUrl = analysisUrl;
                }
            });

            // Called right after posting the Runnable, so it can run before the views above have
            // changed.
            webView.notifyJsCallback();
        }
    }

    // Sets the link and name as a local source plus the cover, restarts the orientation helper and
    // registers the player listeners; showAnalysis passes autoPlay false, so playback waits for
    // the user. Any exception is printed and swallowed, leaving the steps that already ran in
    // place.
    private void preparePlayer(String videoLink, String videoName, String coverUrl, boolean autoPlay) {
        try {
            sourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            sourceBuilder.setTitle(videoName);
            sourceBuilder.setSource(videoLink);
            AliyunLocalSource source = sourceBuilder.build();
            mAliyunVodPlayerView.setLocalSource(source);
            mAliyunVodPlayerView.setCoverUri(coverUrl);
            mAliyunVodPlayerView.setKeepScreenOn(true);

            // Destroying the old helper first keeps only one helper listening across repeated
            // calls.
            if (orientationManager != null) {
                orientationManager.destroy();
            }
            orientationManager = new OrientationHelper(this);
            orientationManager.setOrientationListener(new OrientationHelper.OrientationListener() {
                @Override
                public void onPortrait() {
                    // Only the portrait callback acts; the landscape callback leaves the requested
                    // orientation as it is.
                    TopicAnalyzeUI.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                }

                @Override
                public void onLandscape() {

                }
            });

            mAliyunVodPlayerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
                @Override
                public void onReplaySuccess() {
                    // Replay and prepared both call updatePlayerControls(false): the activity's
                    // back image is hidden and the player's own bars may show.
                    updatePlayerControls(false);
                }
            });

            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    updatePlayerControls(false);
                }
            });

            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    // Error and completion both call updatePlayerControls(true): the back image
                    // returns and the player's bars are hidden.
                    updatePlayerControls(true);
                }
            });

            mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    updatePlayerControls(true);
                }
            });

            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    tvTips.setVisibility(View.GONE);
                }
            });

            mAliyunVodPlayerView.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
                @Override
                public void onInfo(int i, int i1) {
                }
            });

            // Started only after its listener is set, so the first orientation change is not
            // missed.
            orientationManager.start();
            mAliyunVodPlayerView.setAutoPlay(autoPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pausePlayer() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
    }

    private void adjustPlayerLayout() {
        if (mAliyunVodPlayerView != null) {
            // Reads the current resource configuration instead of newConfig, so it also works when
            // called from onResume.
            int orientation = getResources().getConfiguration().orientation;
            //竖屏
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
                // Keeps a 16:9 box in portrait; a screen 1080 px wide gives 1080 * 9.0 / 16 =
                // 607.5, truncated to 607 px.
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
                //横屏
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //隐藏状态栏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Hides the status and navigation bars with sticky immersive mode, so they only
                // reappear briefly after a swipe.
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                ViewGroup.LayoutParams p = mAliyunVodPlayerView.getLayoutParams();
                p.height = ViewGroup.LayoutParams.MATCH_PARENT;
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
            }
        }
    }

    // true means playback has ended or failed; false means it is ready or has restarted.
    private void updatePlayerControls(boolean isFinished) {
        try {
            if (isFinished) {
                ivBack.setVisibility(View.VISIBLE);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setTitleBarCanShow(false);
                    mAliyunVodPlayerView.setControlBarCanShow(false);
                }
            } else {
                ivBack.setVisibility(View.GONE);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setTitleBarCanShow(true);
                    mAliyunVodPlayerView.setControlBarCanShow(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动题目解析
     *
     * @param pageUrl      题目解析URL
     * @param userId       用户id
     * @param submitStatus 提交状态
     */
    public static void launch(Context context, String pageUrl, String userId, int submitStatus) {
        Intent intent = new Intent(context, TopicAnalyzeUI.class);
        intent.putExtra(PAGE_URL, pageUrl);
        // The literal string "null" is left out of the Intent, so initViews then reads USER_ID as
        // null.
        if (!userId.equals("null")) {
            intent.putExtra(USER_ID, userId);
        }

        // When the status equals 200002 the extra is left out, so initViews reads the default 0.
        if (submitStatus != 200002) {
            intent.putExtra(SUBMIT_STATUS, submitStatus);
        }

        context.startActivity(intent);
    }
}
