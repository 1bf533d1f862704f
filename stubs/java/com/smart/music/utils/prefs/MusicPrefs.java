/*
 * Stand-in for com.smart.music.utils.prefs.MusicPrefs of the app maker's own music module, which no repository
 * serves. The module's SharedPreferences file ("music"), also read and written by storage.preference.PreferenceUtils.
 */
package com.smart.music.utils.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class MusicPrefs {
    private static final String NAME = "music";
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /** Sets the context; without it the running application's context is used. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The application context: the one given to init, else the running application's. */
    public static Context context() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("MusicPrefs.init(Context) was not called", e);
            }
        }
        return appContext;
    }

    public static SharedPreferences prefs() {
        return context().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
