/*
 * Stand-in for com.smart.music.utils.TimeUtils of the app maker's own music module (PonyMusic's SystemUtils
 * formatTime), which no repository serves.
 */
package com.smart.music.utils;

import java.util.Locale;

public class TimeUtils {
    /** Fills "mm" with whole minutes and "ss" with the seconds of a duration in milliseconds. */
    public static String formatTime(String pattern, long milli) {
        long m = milli / 60000L;
        long s = (milli / 1000L) % 60;
        return pattern.replace("mm", String.format(Locale.getDefault(), "%02d", m))
                .replace("ss", String.format(Locale.getDefault(), "%02d", s));
    }
}
