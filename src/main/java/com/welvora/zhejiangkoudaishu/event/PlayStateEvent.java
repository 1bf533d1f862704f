/*
 * Event with a cover URL, a video id and an autoplay flag, fixed at construction and read through
 * getters.
 */
package com.welvora.zhejiangkoudaishu.event;

public class PlayStateEvent {
    private String coverUrl;
    private String videoId;
    private boolean autoPlay;

    public PlayStateEvent(String coverUrl, String videoId, boolean autoPlay) {
        this.coverUrl = coverUrl;
        this.videoId = videoId;
        this.autoPlay = autoPlay;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
