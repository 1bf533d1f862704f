/*
 * Stand-in for com.smart.music.model.Music of the app maker's own music module (a renamed copy of PonyMusic's
 * player), which no repository serves. A Song in the player's list, with the position it was played up to;
 * the app keeps it in preferences as Gson JSON.
 */
package com.smart.music.model;

public class Music extends Song {
    private int currentProgress;

    public Music() {
    }

    /** A copy of the song's fields. */
    public Music(Song song) {
        setId(song.getId());
        setPath(song.getPath());
        setTitle(song.getTitle());
        setArtist(song.getArtist());
        setCoverPath(song.getCoverPath());
        setHeadPic(song.getHeadPic());
        setDuration(song.getDuration());
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }
}
