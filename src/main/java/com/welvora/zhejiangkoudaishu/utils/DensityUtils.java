/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating;
 * for example, 10dp at density 2.75 gives 27.5 + 0.5 → 28px. The other four methods are aliases of
 * dp2px.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;

/**
 * dp转px
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
