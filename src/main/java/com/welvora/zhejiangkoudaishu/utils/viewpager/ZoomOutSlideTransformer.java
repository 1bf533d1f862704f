/*
 * Page transformer that shrinks and fades neighbouring pages as they move away from the center.
 * Scale falls from 1 to MIN_SCALE, and alpha follows scale linearly from 1 down to MIN_ALPHA.
 */
package com.welvora.zhejiangkoudaishu.utils.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager切换：两侧页面缩小、变淡
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages more than one page away from the center are hidden.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        int width = page.getWidth();
        int height = page.getHeight();
        // Example: position 0.1 gives scale 0.9 and alpha 0.5 + 0.05/0.15 × 0.5 ≈ 0.667. At 0.15
        // and beyond, scale stays at 0.85 and alpha at 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = height * (1 - scale) / 2;
        float horzMargin = width * (1 - scale) / 2;
        // Shifts the shrunken page toward the center to partly close the gap left by scaling; the
        // sign depends on which side the page is on.
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
