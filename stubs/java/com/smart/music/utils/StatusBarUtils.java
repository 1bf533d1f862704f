/*
 * Stand-in for com.smart.music.utils.StatusBarUtils of the app maker's own music module, which no repository
 * serves.
 */
package com.smart.music.utils;

import android.content.res.Resources;

public class StatusBarUtils {
    /** The system's status bar height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
