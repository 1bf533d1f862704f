/*
 * Plays one course video above a three-tab pager for the directory, intro and evaluation, using
 * the video and course ids from the launching intent. The player gets a source only when a
 * VideoPlayEvent arrives on the main thread. A locked event, or one without a URL, hides the
 * player and shows a cover with a membership button; any other event loads the URL into the
 * player. onResume and onConfigurationChanged both call adjustPlayerLayout, which switches between
 * full screen and a 16:9 strip. Lifecycle calls are forwarded to the player view, and onDestroy
 * nulls it so later events and layout passes skip it.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseVpAdapter;
import com.welvora.zhejiangkoudaishu.event.VideoPlayEvent;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseDirFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseViEvaFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseViIntroFragment;
import com.welvora.zhejiangkoudaishu.ui.my.SuperVipH5UI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.OrientationHelper;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中的视频：播放器 + 目录（CourseDirFragment 单课）/简介/评价
 * 目录加载后发出VideoPlayEvent，未购买（expire!="1"）的视频只显示封面，不播放
 */
public class VideoUI extends BaseUI {
    public static final String TAG = "VideoUI";
    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_COURSE_ID = "course_id";
    /** 打开的视频，支付完成后回到本页面时用 */
    public static String currentVideoId = "";

    private AliyunVodPlayerView mAliyunVodPlayerView;
    private ImageView backIv;
    private LinearLayout llCover;
    private ImageView courseCover;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OrientationHelper orientationHelper;

    /**
     * Either id stays null when the intent lacks the extra, and is passed unchanged to the
     * directory and evaluation fragments.
     */
    protected String videoId;
    protected String courseId;
    private List<BaseAppFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
            courseId = intent.getStringExtra(EXTRA_COURSE_ID);
        }
        currentVideoId = videoId;
        mAliyunVodPlayerView = findViewById(R.id.video);
        backIv = findViewById(R.id.back_iv);
        llCover = findViewById(R.id.llCover);
        courseCover = findViewById(R.id.courseCover);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        //封面与播放器保持16:9
        ViewGroup.LayoutParams coverParams = llCover.getLayoutParams();
        // Width times 9/16, truncated to int; for example, a 1080 px wide screen gives 607 px.
        coverParams.height = (int) (ScreenUtils.getWidth(this) * 9.0F / 16.0F);
        llCover.setLayoutParams(coverParams);

        tabTitles.add("目录");
        tabTitles.add("简介");
        tabTitles.add("评价");
        // The adapter pairs fragments with tabTitles by index, so the two lists must be added in
        // the same order and have the same length.
        fragments.add(CourseDirFragment.newInstance(courseId, videoId, 1));
        fragments.add(CourseViIntroFragment.newInstance());
        fragments.add(CourseViEvaFragment.newInstance(courseId, videoId));
        BaseVpAdapter adapter = new BaseVpAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (3), so none of the tabs is destroyed when the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setupWithViewPager(viewPager);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        //未购买：开通会员
        findViewById(R.id.ivGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperVipH5UI.launch(VideoUI.this);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.currentPage = TAG;
        // Re-applies the layout on return, in case the orientation changed while the activity was
        // in the background.
        adjustPlayerLayout();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // The player is paused before its own onStop, so playback halts when the activity
            // leaves the screen.
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Nulling the view makes onEvent, adjustPlayerLayout, onKeyDown and setControlsVisible
            // treat it as absent after destruction.
            mAliyunVodPlayerView = null;
        }
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view reports the key as not handled, this returns false without calling
        // super, so the activity's default key handling is skipped for that key.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustPlayerLayout();
    }

    /**
     * 目录选中的视频：已购买的播放，未购买的显示封面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayEvent event) {
        if (mAliyunVodPlayerView == null) {
            return;
        }
        // A locked event or an empty URL both lead to the cover; a URL alone is not enough to
        // play.
        if (event.isLocked() || TextUtils.isEmpty(event.getVideoUrl())) {
            // Turning off auto-play and pausing stops any source loaded by an earlier event before
            // the player is hidden.
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.setVisibility(View.INVISIBLE);
            llCover.setVisibility(View.VISIBLE);
            GlideImageLoader.display(this, event.getCoverUrl(), courseCover);
        } else {
            llCover.setVisibility(View.GONE);
            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
            setupPlayer(event.getTitle(), event.getVideoUrl(), event.getCoverUrl(), event.isAutoPlay());
        }
    }

    /**
     * Called again for each playable event: each call replaces the source, cover and the three
     * listeners, while the orientation helper is created only on the first call.
     */
    private void setupPlayer(String title, String videoUrl, String coverUrl, boolean autoPlay) {
        mAliyunVodPlayerView.setAutoPlay(autoPlay);
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setTitle(title);
        builder.setSource(videoUrl);
        mAliyunVodPlayerView.setLocalSource(builder.build());
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setCoverUri(coverUrl);
        // Created once per activity and disabled in onDestroy. Only the portrait callback acts;
        // landscape readings leave the requested orientation as it is.
        if (orientationHelper == null) {
            //屏幕方向监听
            orientationHelper = new OrientationHelper(this);
            orientationHelper.setOrientationListener(new OrientationHelper.OrientationListener() {
                @Override
                public void onPortrait() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onLandscape() {
                }
            });
            orientationHelper.enable();
        }
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The prepared, error and completion callbacks toggle between the activity's back
                // arrow and the player's own bars through setControlsVisible.
                setControlsVisible(false);
            }
        });
        mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                setControlsVisible(true);
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                setControlsVisible(true);
            }
        });
    }

    /**
     * 根据手机的方向调整播放器大小
     */
    private void adjustPlayerLayout() {
        if (mAliyunVodPlayerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
        // Reads the current configuration rather than a parameter, so both onResume and
        // onConfigurationChanged get the same result.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Same 9/16 formula as the cover in initViews, so the cover and the small player have
            // equal heights; for example, a 720 px width gives 405 px.
            params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        }
        mAliyunVodPlayerView.setLayoutParams(params);
    }

    /**
     * The two sets of controls are kept exclusive: true shows the back arrow and forbids the
     * player's title and control bars, and false does the reverse.
     */
    private void setControlsVisible(boolean isVisible) {
        backIv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setTitleBarCanShow(!isVisible);
            mAliyunVodPlayerView.setControlBarCanShow(!isVisible);
        }
    }
}
