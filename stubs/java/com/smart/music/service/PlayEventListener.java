/*
 * Stand-in for com.smart.music.service.PlayEventListener of the app maker's own music module (PonyMusic's
 * OnPlayerEventListener, renamed), which no repository serves.
 */
package com.smart.music.service;

import com.smart.music.model.Music;

public interface PlayEventListener {
    /** Another track was chosen. */
    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /** The play position in milliseconds, while playing. */
    void onPublish(int progress);

    void onBufferingUpdate(int percent);
}
