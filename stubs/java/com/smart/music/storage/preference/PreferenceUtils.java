/*
 * Stand-in for com.smart.music.storage.preference.PreferenceUtils of the app maker's own music module, which no
 * repository serves. Strings in the module's preferences, and the Music kept there as Gson JSON: the one the app
 * saves with its progress ("play_music") and the one the player last chose ("current_music").
 */
package com.smart.music.storage.preference;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.smart.music.model.Music;
import com.smart.music.utils.prefs.MusicPrefs;

public class PreferenceUtils {
    public static final String KEY_SAVED_MUSIC = "play_music";
    public static final String KEY_CURRENT_MUSIC = "current_music";

    public static String getString(String key, String defValue) {
        return MusicPrefs.prefs().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        MusicPrefs.prefs().edit().putString(key, value).apply();
    }

    /** The music the app saved with its play position, or null. */
    public static Music getSavedMusic() {
        return parse(getString(KEY_SAVED_MUSIC, null));
    }

    /** The music the player chose last, or null. */
    public static Music getCurrentMusic() {
        return parse(getString(KEY_CURRENT_MUSIC, null));
    }

    public static void saveCurrentMusic(Music music) {
        saveString(KEY_CURRENT_MUSIC, new Gson().toJson(music));
    }

    private static Music parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Music.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
