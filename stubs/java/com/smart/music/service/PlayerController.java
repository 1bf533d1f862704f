/*
 * Stand-in for com.smart.music.service.PlayerController of the app maker's own music module, which no repository
 * serves. The state of the one MusicPlayer, for list rows.
 */
package com.smart.music.service;

public class PlayerController {
    private static final PlayerController INSTANCE = new PlayerController();

    public static PlayerController getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return MusicPlayer.getInstance().isPlaying();
    }
}
