/*
 * Plays a holiday gift video and offers a button into its quiz. initViews reads id, type, title
 * and imgUrl from the intent and hides the button for type 3; initData fetches the video by id,
 * hands its source and cover to playVideo and sets the button from is_work. The player is resized
 * on each resume and configuration change, paused in onStop and released in onDestroy, after which
 * it is null and the null checks skip it. Player events switch between the page's own back icon
 * and the player's bars, and a PageKey event named "HolidayBagVideoUI" re-runs the fetch.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.HolidayBagVideoBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.practice.PracticeH5UI;
import com.welvora.zhejiangkoudaishu.ui.practice.TopicAnalyzeUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.OrientationHelper;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 寒暑假赠送视频页面
 */
public class HolidayBagVideoUI extends BaseUI {
    @BindView(R.id.video)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    private String videoId;
    private int type;
    private String title;
    private String imgUrl;
    /**
     * Created anew by each playVideo call, replacing any earlier helper; only the latest one is
     * stopped in onDestroy.
     */
    private OrientationHelper orientationHelper;
    private AliyunLocalSource.AliyunLocalSourceBuilder sourceBuilder;
    private X5WebView webView;
    // type for which the answer button is hidden
    private final int fixedType = 3;

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMG_URL = "imgUrl";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_holidaybagvideo;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra(KEY_ID);
            // type falls back to 0 when the extra is missing, so the button stays shown unless the
            // caller passes exactly 3.
            type = intent.getIntExtra(KEY_TYPE, 0);
            title = intent.getStringExtra(KEY_TITLE);
            imgUrl = intent.getStringExtra(KEY_IMG_URL);
        }
        if (type == fixedType) {
            tvBtn.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The response is cast straight to HolidayBagVideoBean, so getHolidayBagVideo must deliver
        // that type.
        ApiClient.getApi().getHolidayBagVideo(videoId)
                .compose(RxTransformers.applySchedulers(this, true))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result data) {
                        showVideo((HolidayBagVideoBean) data);
                    }

                    public void showVideo(final HolidayBagVideoBean data) {
                        // autoPlay is false, so the player gets the server's source, title and
                        // cover and waits for the user to start playback.
                        playVideo(data.getData().getVideo().getFilesrc(),
                                data.getData().getTitle(),
                                data.getData().getVideo().getImage(),
                                false);
                        // The response can arrive after the user has left, so no image is loaded
                        // into a finishing activity.
                        if (!isFinishing()) {
                            GlideImageLoader.display(HolidayBagVideoUI.this, imgUrl, image);
                        }
                        // With is_work equal to 1 the button reads as viewing results and opens
                        // TopicAnalyzeUI; any other value, 0 included, opens the practice page.
                        if (data.getData().getIs_work() == 1) {
                            tvBtn.setText("查看答题结果");
                        } else {
                            tvBtn.setText("立即答题");
                        }
                        tvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click reads is_work from the same response that set the
                                // text, so label and target agree until the next fetch replaces
                                // the listener.
                                if(data.getData().getIs_work()==1){
                                    TopicAnalyzeUI.launch(HolidayBagVideoUI.this, data.getData().getQuestion_url(), "", 4);
                                }else {
                                    // Both routes pass the question URL and mode 4; the practice
                                    // page starts with an empty user id and submit status 0.
                                    PracticeH5Params params = new PracticeH5Params();
                                    params.setTitle(data.getData().getTitle());
                                    params.setPage_url(data.getData().getQuestion_url());
                                    params.setUser_id("");
                                    params.setSubmit_status(0);
                                    params.setModel(4);
                                    PracticeH5UI.start(HolidayBagVideoUI.this, params);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on return because the orientation may have changed while the page was in the
        // background.
        updatePlayerLayout();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused only once the page is fully hidden; nothing here pauses it in
        // onPause.
        pausePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player view sees each key first; when it returns false the activity returns false
        // too and super.onKeyDown is skipped, otherwise the base class handles the key.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Release is wrapped so an exception from the player or helper still lets super.onDestroy
        // run.
        try {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                // Nulled so pausePlayer, onKeyDown, updatePlayerLayout and setControlsVisible skip
                // the released view.
                mAliyunVodPlayerView = null;
            }
            if (orientationHelper != null) {
                orientationHelper.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PageKey pageKey) {
        // Only events naming this page trigger a re-fetch, which binds video, cover and button
        // again from the new response.
        if (pageKey.getPageName().equals("HolidayBagVideoUI")) {
            initData();
        }
    }

    private void playVideo(String videoUrl, String title, String coverUrl, boolean autoPlay) {
        // All steps share one try block, so a failure partway skips the rest, including
        // orientationHelper.start and setAutoPlay, and only prints the trace.
        try {
            sourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            sourceBuilder.setTitle(title);
            sourceBuilder.setSource(videoUrl);
            AliyunLocalSource source = sourceBuilder.build();
            mAliyunVodPlayerView.setLocalSource(source);
            mAliyunVodPlayerView.setCoverUri(coverUrl);
            mAliyunVodPlayerView.setKeepScreenOn(true);

            //设置横竖屏监听
            orientationHelper = new OrientationHelper(this);
            orientationHelper.setListener(new OrientationHelper.OrientationListener() {
                @Override
                public void onPortrait() {
                    // Only a return to portrait is acted on, by locking the activity to portrait;
                    // onLandscape does nothing.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onLandscape() {
                }
            });

            //重播监听
            mAliyunVodPlayerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
                @Override
                public void onReplaySuccess() {
                    // Replay and prepared both hide the page's back icon and let the player show
                    // its own bars; error and completion bring the back icon back.
                    setControlsVisible(false);
                }
            });

            //播放准备完成监听
            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    setControlsVisible(false);
                }
            });

            //播放出错监听
            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    setControlsVisible(true);
                }
            });

            //结束监听事件
            mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    setControlsVisible(true);
                }
            });

            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {

                }
            });

            mAliyunVodPlayerView.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
                @Override
                public void onInfo(int i, int i1) {

                }
            });

            // Started after its listener is attached, so the first orientation callback already
            // has a handler.
            orientationHelper.start();
            //是否自动播放视频
            mAliyunVodPlayerView.setAutoPlay(autoPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    private void pausePlayer() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
    }

    private void updatePlayerLayout() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
                // The portrait height keeps a 16:9 box across the full width: a 1080-pixel-wide
                // screen gives 1080 * 9 / 16 = 607.5, truncated to 607.
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(com.aliyun.vodplayerview.widget.AliyunScreenMode.Small);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape hides the status bar through the window flag and, through the
                // immersive sticky flags on the view, the navigation bar too; portrait undoes
                // both.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(com.aliyun.vodplayerview.widget.AliyunScreenMode.Full);
            }

        }
    }

    /**
     * The flag refers to the page's own back icon: true shows it and forbids the player's title
     * and control bars, false hides it and allows them, so only one set of controls is offered at
     * a time.
     */
    private void setControlsVisible(boolean visible) {
        try {
            if (visible) {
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
}
