/*
 * Stand-in for com.smart.music.model.Song of the app maker's own music module (a renamed copy of PonyMusic's
 * player), which no repository serves. A track: where to play it from and what to show for it.
 */
package com.smart.music.model;

import java.io.Serializable;

public class Song implements Serializable {
    private int id;
    private String path;
    private String title;
    private String artist;
    private String coverPath;
    private String headPic;
    private long duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
