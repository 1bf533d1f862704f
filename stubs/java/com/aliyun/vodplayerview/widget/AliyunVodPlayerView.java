/*
 * Stand-in for com.aliyun.vodplayerview.widget.AliyunVodPlayerView, the player view of Aliyun's VOD player UI
 * module over the Aliyun VOD player SDK 3.x, neither of which Maven Central serves. A plain view over Android's
 * MediaPlayer: it plays a local source (URL or path) and reports prepared, first frame, info, completion and errors
 * through the listeners the app sets; it has no title or control bar. A vid + play credential source would have
 * Aliyun's VOD service find the vid's address; that service can't be reached, so the vid is played as the address, as a
 * local source is. A source without a vid or credential is an error, as the SDK reports it.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;

import java.io.IOException;

public class AliyunVodPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    /** Error code for a source the player cannot open. */
    public static final int ERROR_SOURCE = 4001;
    /** Error code for a vid + play credential source that lacks its vid or credential. */
    public static final int ERROR_PLAY_AUTH = 4003;

    private final SurfaceView surfaceView;
    private final ImageView coverView;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean autoPlay;
    private boolean startWhenPrepared;
    private boolean firstFrameShown;
    private boolean pausedByStop;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnInfoListener onInfoListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the source and prepares it; it starts when prepared if auto play is on or start() was called. */
    public void setLocalSource(AliyunLocalSource source) {
        open(source.getSource());
    }

    /** Plays the vid as the address (see the top); an empty vid or credential is an error. */
    public void setAuthInfo(AliyunPlayAuth auth) {
        if (TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth())) {
            resetPlayer();
            reportError(ERROR_PLAY_AUTH, 0, "Invalid vid or play auth");
            return;
        }
        open(auth.getVid());
    }

    private void open(String address) {
        resetPlayer();
        final MediaPlayer mp = mediaPlayer;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay || startWhenPrepared) {
                    start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                prepared = false;
                reportError(ERROR_SOURCE, what, "MediaPlayer error " + what + "/" + extra);
                return true;
            }
        });
        try {
            mp.setDataSource(address);
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mp.setDisplay(surfaceView.getHolder());
            }
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(ERROR_SOURCE, 0, "Cannot open " + address + ": " + e.getMessage());
        }
    }

    public void setCoverUri(String uri) {
        coverView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(uri).into(coverView);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** This view has no title bar. */
    public void setTitleBarCanShow(boolean canShow) {
    }

    /** This view has no control bar. */
    public void setControlBarCanShow(boolean canShow) {
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        mediaPlayer.start();
        pausedByStop = false;
        if (!firstFrameShown) {
            firstFrameShown = true;
            coverView.setVisibility(GONE);
            if (onFirstFrameStartListener != null) {
                onFirstFrameStartListener.onFirstFrameStart();
            }
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void onResume() {
        if (pausedByStop) {
            start();
        }
    }

    public void onStop() {
        if (isPlaying()) {
            mediaPlayer.pause();
            pausedByStop = true;
        }
    }

    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
    }

    /** In full screen a key other than home or volume goes back to the small screen and is not consumed. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (screenMode == AliyunScreenMode.Full && keyCode != KeyEvent.KEYCODE_HOME
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    /** Replay is a button of the control bar, which this view does not have: the listener is never told. */
    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener l) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    private void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        startWhenPrepared = false;
        firstFrameShown = false;
        pausedByStop = false;
    }

    /** Reported on the next frame, after the caller has set its listeners. */
    private void reportError(final int code, final int event, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(code, event, msg);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
