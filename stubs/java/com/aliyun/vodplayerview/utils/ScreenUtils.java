/*
 * Stand-in for com.aliyun.vodplayerview.utils.ScreenUtils of Aliyun's player UI module (AliyunVodPlayerView),
 * which Maven Central does not serve.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    /** The screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
