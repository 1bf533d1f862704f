/*
 * Event describing a video to play: cover URL, video URL, title, whether it is locked, and whether
 * it should start on its own. All values are fixed at construction.
 */
package com.welvora.zhejiangkoudaishu.event;

public class VideoPlayEvent {
    private String coverUrl;
    private String videoUrl;
    private String title;
    /**
     * Lock state travels with the event, so a receiver can tell whether to play it without another
     * lookup.
     */
    private boolean locked;
    private boolean autoPlay;

    public VideoPlayEvent(String coverUrl, String videoUrl, String title, boolean locked, boolean autoPlay) {
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.title = title;
        this.locked = locked;
        this.autoPlay = autoPlay;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
