// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): the colour and alpha of
// the lines around a wheel's selected row.
package cn.addapp.pickers.common;

import android.support.annotation.ColorInt;

public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 220;

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
