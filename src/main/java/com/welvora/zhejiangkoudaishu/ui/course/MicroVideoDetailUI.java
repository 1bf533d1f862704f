/*
 * Plays one micro video: initViews reads the video_id extra and binds views, initData fetches the
 * detail, and bindVideo fills title, synopsis and cover and, when a file source exists, sets an
 * auto-playing local source. The activity forwards resume, stop, destroy and key events to the
 * AliyunVodPlayerView, and adjustPlayerLayout switches between a 16:9 inline player and full
 * screen by orientation. The back icon hides once playback is prepared and returns on completion
 * or error.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoBean;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoDetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

/**
 * 老师的微课详情：播放微课视频，显示标题和简介
 */
public class MicroVideoDetailUI extends BaseUI {
    public static final String EXTRA_VIDEO_ID = "video_id";

    private AliyunVodPlayerView mAliyunVodPlayerView;
    private ImageView backIv;
    private TextView tvTitle;
    private TextView tvDesc;
    private String videoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_micro_video_detail;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves videoId null; it is still passed to the detail request as-is.
            videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
        }
        mAliyunVodPlayerView = findViewById(R.id.video);
        backIv = findViewById(R.id.back_iv);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
    }

    @Override
    protected void initData() {
        ApiClient.getInstance().getMicroVideoDetail(videoId, "1", "10")
                .compose(RxTransformers.<MicroVideoDetailBean>applySchedulers(this, true))
                .subscribe(new RxSubscriber<MicroVideoDetailBean>() {
                    @Override
                    public void onSuccess(MicroVideoDetailBean result) {
                        // Skips binding when the response has no data or no info, leaving the
                        // views empty.
                        if (result.getData() != null && result.getData().getInfo() != null) {
                            bindVideo(result.getData().getInfo());
                        }
                    }
                });
    }

    private void bindVideo(MicroVideoBean info) {
        tvTitle.setText(info.getTitle());
        tvDesc.setText(info.getSynopsis());
        // Text is bound first, so a null player still leaves title and synopsis shown.
        if (mAliyunVodPlayerView == null) {
            return;
        }
        mAliyunVodPlayerView.setCoverUri(info.getImage());
        // No file source means the cover is all that shows; no source, autoplay or listeners are
        // set.
        if (TextUtils.isEmpty(info.getFilesrc())) {
            return;
        }
        mAliyunVodPlayerView.setAutoPlay(true);
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setTitle(info.getTitle());
        builder.setSource(info.getFilesrc());
        mAliyunVodPlayerView.setLocalSource(builder.build());
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // The back icon hides once the source is prepared and reappears on completion or error, so
        // it is visible again once playback stops by either path.
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                backIv.setVisibility(View.GONE);
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                backIv.setVisibility(View.VISIBLE);
            }
        });
        mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                backIv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Layout is re-applied on each resume so the player matches the current orientation before
        // playback resumes.
        adjustPlayerLayout();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            // The player is destroyed and cleared before super; the null checks in the other
            // callbacks rely on this.
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player reports the key unhandled, false is returned without calling super, so
        // the activity's default handling for that key is skipped too.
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
     * 根据手机的方向调整播放器大小
     */
    private void adjustPlayerLayout() {
        if (mAliyunVodPlayerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
        // Landscape: the window goes full screen and the player fills the height; portrait: the
        // flag is cleared and height is width times 9/16, e.g. 1080 px wide gives 607 after the
        // int cast.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        }
        // params is the view's own object, changed in place; setting it back makes the view lay
        // out again with the new height.
        mAliyunVodPlayerView.setLayoutParams(params);
    }
}
