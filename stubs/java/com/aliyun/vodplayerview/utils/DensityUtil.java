/*
 * Stand-in for com.aliyun.vodplayerview.utils.DensityUtil of Aliyun's player UI module (AliyunVodPlayerView),
 * which Maven Central does not serve.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
