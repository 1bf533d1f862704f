/*
 * Stand-in for com.aliyun.vodplayer.media.IAliyunVodPlayer of the Aliyun VOD player SDK 3.x, which Maven Central
 * does not serve: only its listener interfaces, which the app hands to AliyunVodPlayerView.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }
}
