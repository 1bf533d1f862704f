/*
 * Stand-in for com.smart.music.service.MusicPlayer of the app maker's own music module (PonyMusic's AudioPlayer,
 * renamed), which no repository serves. One android.media.MediaPlayer playing a list of Music, telling its
 * PlayEventListeners about track changes, start, pause, position and buffering.
 */
package com.smart.music.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.smart.music.model.Music;
import com.smart.music.model.Song;
import com.smart.music.storage.preference.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long TIME_UPDATE = 300L;

    /** Told once when the track that play() started is prepared. */
    public interface PlaybackListener {
        void onPrepared();
    }

    private static MusicPlayer instance;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Music> musicList = new ArrayList<>();
    private final List<PlayEventListener> listeners = new ArrayList<>();
    private PlaybackListener playbackListener;
    private int playPosition;
    private int state = STATE_IDLE;

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (PlayEventListener l : new ArrayList<>(listeners)) {
                    l.onPublish(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    public static synchronized MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    private MusicPlayer() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (state == STATE_PREPARING) {
                    startPlayer();
                }
                if (playbackListener != null) {
                    playbackListener.onPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                next();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (state == STATE_PLAYING || state == STATE_PAUSE) {
                    for (PlayEventListener l : new ArrayList<>(listeners)) {
                        l.onBufferingUpdate(percent);
                    }
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlayer();
                return true;
            }
        });
    }

    public void addOnPlayEventListener(PlayEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(PlayEventListener listener) {
        listeners.remove(listener);
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        if (position < 0 || position >= musicList.size()) {
            position = 0;
        }
        playPosition = position;
        Music music = getPlayMusic();
        PreferenceUtils.saveCurrentMusic(music);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            stopPlayer();
        }
        for (PlayEventListener l : new ArrayList<>(listeners)) {
            l.onChange(music);
        }
    }

    public void playPause() {
        if (state == STATE_PREPARING) {
            stopPlayer();
        } else if (state == STATE_PLAYING) {
            pausePlayer();
        } else if (state == STATE_PAUSE) {
            startPlayer();
        } else {
            play(playPosition);
        }
    }

    public void next() {
        if (!musicList.isEmpty()) {
            play(playPosition + 1 >= musicList.size() ? 0 : playPosition + 1);
        }
    }

    public void prev() {
        if (!musicList.isEmpty()) {
            play(playPosition - 1 < 0 ? musicList.size() - 1 : playPosition - 1);
        }
    }

    /** Moves to msec when playing or paused. */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (PlayEventListener l : new ArrayList<>(listeners)) {
                l.onPublish(msec);
            }
        }
    }

    private void startPlayer() {
        if (state != STATE_PREPARING && state != STATE_PAUSE) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.removeCallbacks(publishRunnable);
        handler.post(publishRunnable);
        for (PlayEventListener l : new ArrayList<>(listeners)) {
            l.onPlayerStart();
        }
    }

    private void pausePlayer() {
        if (state != STATE_PLAYING) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        for (PlayEventListener l : new ArrayList<>(listeners)) {
            l.onPlayerPause();
        }
    }

    private void stopPlayer() {
        if (state == STATE_IDLE) {
            return;
        }
        boolean wasPlaying = state == STATE_PLAYING;
        mediaPlayer.reset();
        state = STATE_IDLE;
        handler.removeCallbacks(publishRunnable);
        if (wasPlaying) {
            for (PlayEventListener l : new ArrayList<>(listeners)) {
                l.onPlayerPause();
            }
        }
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public Music getPlayMusic() {
        return musicList.isEmpty() ? null : musicList.get(getPlayPosition());
    }

    public int getPlayPosition() {
        if (playPosition < 0 || playPosition >= musicList.size()) {
            playPosition = 0;
        }
        return playPosition;
    }

    public long getAudioPosition() {
        return isPlaying() || isPausing() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }
}
