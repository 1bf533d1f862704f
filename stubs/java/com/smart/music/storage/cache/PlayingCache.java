/*
 * Stand-in for com.smart.music.storage.cache.PlayingCache of the app maker's own music module, which no
 * repository serves.
 */
package com.smart.music.storage.cache;

import com.smart.music.model.Song;
import com.smart.music.service.MusicPlayer;

public class PlayingCache {
    /** The track the player has chosen (playing, paused or preparing), or null. */
    public static Song getPlayingSong() {
        return MusicPlayer.getInstance().getPlayMusic();
    }
}
