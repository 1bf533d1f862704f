/*
 * Stand-in for com.smart.music.utils.ToastUtils of the app maker's own music module, which no repository serves.
 */
package com.smart.music.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.smart.music.utils.prefs.MusicPrefs;

public class ToastUtils {
    /** A short toast on the main thread. */
    public static void show(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MusicPrefs.context(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
