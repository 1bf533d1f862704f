/*
 * Shows a course video page: an Aliyun VOD player view sits above a two-tab pager that holds a
 * lesson directory fragment and an info fragment. The course id comes from the launching intent
 * and is passed to the directory fragment. A PlayStateEvent received on the main thread names a
 * lesson. requestPlayAuth fetches play data for it, and setupPlayer loads it either through a play
 * credential or as a local source, then wires the listeners and an orientation helper. Lifecycle
 * callbacks forward to the player view, and orientation changes switch it between full-screen and
 * a 16:9 strip.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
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

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseVpAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.VipPlayAuthBean;
import com.welvora.zhejiangkoudaishu.event.PlayStateEvent;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.VipCourseInfoFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.VipCourseViDirFragment;
import com.welvora.zhejiangkoudaishu.utils.OrientationHelper;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipVideoUI extends BaseUI {

    /**
     * Written to PageTracker.currentPage on every onResume.
     */
    public static final  String TAG       =  "VipVideoUI";
    public static final  String EXTRA_ID  = "id";
    /**
     * Replaced on each setupPlayer call; the previous helper is disabled first so only one listens
     * at a time.
     */
    private OrientationHelper orientationHelper;
    @BindView(R.id.video)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.back_iv)
    ImageView            backIv;
    @BindView(R.id.tabLayout)
    TabLayout   tabLayout;
    /**
     * Stays null when there is no intent or no extra, and is then passed to the directory fragment
     * as null.
     */
    private String courseId ;
    /**
     * Holds the lesson id of the last PlayStateEvent handled. It is used to ignore a repeated
     * non-autoplay event for the same lesson.
     */
    private String lessonId;
    /**
     * Parallel to tabTitles: index 0 is the directory and index 1 is the info page, so both lists
     * must be extended together.
     */
    private List<BaseAppFragment> fragments = new ArrayList<>();
    private List<String>          tabTitles = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_video;
    }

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
        if (intent != null){
            courseId = intent.getStringExtra(EXTRA_ID);
        }

        tabTitles.add("课程目录");
        tabTitles.add("课程简介");
        fragments.add(VipCourseViDirFragment.newInstance(courseId));
        fragments.add(VipCourseInfoFragment.newInstance());
        BaseVpAdapter adapter = new BaseVpAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // setupWithViewPager below clears these tabs and recreates them from the adapter's page
        // titles, so the texts shown depend on the adapter.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);
        tabLayout.setupWithViewPager(viewPager);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.currentPage = this.TAG;
        // 处理全屏
        adjustPlayerLayout();
        // The field is nulled by releasePlayer in onDestroy, so every use of it outside
        // setupPlayer is guarded.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback and also calls the view's own onStop, paired with the onResume
        // forwarding above.
        pausePlayer();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the player view reports the key as unhandled, the activity returns false without
        // calling super, so default handling such as back navigation is skipped for that key.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Share resources are released before the player view is destroyed, and super runs last.
        UMShareAPI.get(this).release();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration currentConfig) {
        // adjustPlayerLayout reads the configuration from getResources() rather than from
        // currentConfig, so it runs after super has applied the change.
        super.onConfigurationChanged(currentConfig);
        // 处理全屏
        adjustPlayerLayout();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayStateEvent event){
        //目录刷新时重发的上次观看的课时：已加载的不再重新加载
        if (!event.isAutoPlay() && TextUtils.equals(event.getVideoId(), lessonId)) {
            return;
        }
        // lessonId is updated even when the new id is empty; in that case no request is made.
        // Example: lessonId "A" with a non-autoplay event "A" returns early, while the same event
        // with autoPlay true reloads "A".
        lessonId = event.getVideoId();
        // Shows the event's cover at once; setupPlayer later overwrites it with the cover from the
        // play data.
        mAliyunVodPlayerView.setCoverUri(event.getCoverUrl());
        if (!TextUtils.isEmpty(event.getVideoId())){
            requestPlayAuth(event.getVideoId(), event.isAutoPlay());
        }
    }

    private void requestPlayAuth(String id, boolean autoPlay ) {
        // The response is cast to VipPlayAuthBean in both callbacks, and autoPlay is captured for
        // whichever branch runs.
        ApiClient.getInstance().getVipPlayAuth(id).compose(
                RxTransformers.create(getBaseActivity(), false)).subscribe(new RxSubscriber() {
            @Override
            public void onSuccess(Result result) {
                handlePlayAuth((VipPlayAuthBean) result);
            }

            @Override
            public void onFailure(Result result) {
               handleError((VipPlayAuthBean) result);
            }


            // A non-null Dezhi entry wins: its file source is played as a local source with blank
            // title, cover and credential. Otherwise the VOD credential branch is used.
            public void handlePlayAuth(VipPlayAuthBean result){
                if (result.getData().getDezhi() != null) {
                    setupPlayer(" ", " ", result.getData().getDezhi().getApp_filesrc(), " ", autoPlay, true);
                }else {
                    // Title, cover and video id all come from the credential's video metadata.
                    VipPlayAuthBean.DataBean.PlayAuthBean play_auth = result.getData().getPlay_auth();
                    setupPlayer(play_auth.getVideoMeta().getTitle(), play_auth.getVideoMeta().getCoverURL(),
                            play_auth.getVideoMeta().getVideoId(), play_auth.getPlayAuth(), autoPlay, false);
                }
            }


            // Runs the base failure handling, then still configures the player with empty strings
            // in credential mode, so listeners and the orientation helper are set up even on
            // failure.
            public void handleError(VipPlayAuthBean result){
                super.onFailure(result);
                setupPlayer("", "", "", "", autoPlay, false);
            }

        });
    }


    /**
     * 根据手机的方向调整视图大小
     */
    private void adjustPlayerLayout() {
        if (mAliyunVodPlayerView != null) {
            // Landscape makes the window and player full-screen and hides the system bars.
            // Portrait restores them and limits the height.
            int config = getResources().getConfiguration().orientation;
            switch (config) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    // 手机横向
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    // 手机竖向
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    ViewGroup.LayoutParams paramsSmall = mAliyunVodPlayerView.getLayoutParams();
                    // The height is width × 9 / 16, truncated. Example: a width of 1080 gives
                    // 607.5, which becomes 607.
                    paramsSmall.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                    paramsSmall.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
                    break;
            }
        }
    }


    private void setupPlayer(String title, String coverUrl, final String videoId, String
            playauth, boolean autoPlay, boolean isLocal) {
        // isLocal chooses the source type. With true, videoId is treated as a file source and
        // title and playauth go unused except the title.
        if (!isLocal) {
            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setTitle(title);//视频标题
            aliyunPlayAuthBuilder.setVid(videoId);//视频id
            aliyunPlayAuthBuilder.setPlayAuth(playauth);//播放凭证
            // Quality is always requested as "LD" for credential playback.
            aliyunPlayAuthBuilder.setQuality("LD");
            AliyunPlayAuth aliyunPlayAuth = aliyunPlayAuthBuilder.build();
            //设置点播
            mAliyunVodPlayerView.setAuthInfo(aliyunPlayAuth);
        } else {
            // Only title and source are set here; coverUrl is applied below for both branches.
            AliyunLocalSource.AliyunLocalSourceBuilder localSourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            localSourceBuilder.setTitle(title);
            //本地视频播放播放方式
            localSourceBuilder.setSource(videoId);
            AliyunLocalSource localSource = localSourceBuilder.build();
            mAliyunVodPlayerView.setLocalSource(localSource);

        }


        // Keeps the screen awake for as long as the view is shown, not only while playing.
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //封面
        mAliyunVodPlayerView.setCoverUri(coverUrl);
        //屏幕方向监听
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
        // Only a return to portrait is acted on, by forcing portrait orientation; a landscape
        // signal does nothing.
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

        //播放器的重播监听器。
        mAliyunVodPlayerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            // Replay success and prepare both call setControlsVisible(false). Error and completion
            // call it with true, which swaps which controls are available.
            @Override
            public void onReplaySuccess() {
                //重新开始播放
                setControlsVisible(false);
            }
        });

        //开始或准备好播放时触发
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                setControlsVisible(false);
            }
        });

        //出现错误时触发
        mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                setControlsVisible(true);
            }
        });

        //播放完成时触发
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                setControlsVisible(true);
            }
        });

        //首帧显示时触发
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {

            }
        });

        //播放器中部分事件的回调类
        mAliyunVodPlayerView.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {

            }
        });
        // Enabled only after its listener is set, so no orientation change is missed without a
        // handler.
        orientationHelper.enable();
        // Set last, after the source and all listeners are in place.
        mAliyunVodPlayerView.setAutoPlay(autoPlay);
    }

    /**
     * Safe to call after release because of the null check; it does nothing then.
     */
    private void pausePlayer() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Nulling the field makes later lifecycle and key callbacks skip the player. Any exception
     * from either step is printed and not rethrown, so onDestroy continues.
     */
    private void releasePlayer() {
        try {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
            this.orientationHelper.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the page's back icon and stops the player's title and control bars from showing.
     * false hides the icon and lets the player show its own bars.
     */
    private void setControlsVisible(boolean isVisible) {
        if (isVisible) {
            backIv.setVisibility(View.VISIBLE);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setTitleBarCanShow(false);
                mAliyunVodPlayerView.setControlBarCanShow(false);
            }
        } else {
            backIv.setVisibility(View.GONE);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setTitleBarCanShow(true);
                mAliyunVodPlayerView.setControlBarCanShow(true);
            }
        }
    }

    /**
     * Passes 200002 so launchWithFlags leaves the intent's flags untouched.
     */
    public static void launch(Context context, String id){
        launchWithFlags(context, id, 200002);
    }

    public static void launchWithFlags(Context context, String id, int flags){
        Intent intent = new Intent(context, VipVideoUI.class);
        intent.putExtra(EXTRA_ID, id);
        // Any value other than 200002 replaces all intent flags. When a non-activity context is
        // passed, the caller must supply a flag such as FLAG_ACTIVITY_NEW_TASK for startActivity
        // to work.
        if (flags != 200002) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }
}
