/*
 * Stand-in for com.smart.music.widget.MusicVisualizer of the app maker's own music module, which no repository
 * serves. Three bars that bounce while the row's track plays and stand still when paused.
 */
package com.smart.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MusicVisualizer extends View {
    private static final long FRAME = 150L;
    private static final float[][] STEPS = {{0.3f, 0.8f, 0.5f}, {0.6f, 0.4f, 0.9f}, {0.9f, 0.6f, 0.3f}, {0.5f, 1f, 0.6f}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean animating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                step = (step + 1) % STEPS.length;
                invalidate();
                postDelayed(this, FRAME);
            }
        }
    };

    public MusicVisualizer(Context context) {
        this(context, null);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        if (!animating) {
            animating = true;
            removeCallbacks(frame);
            postDelayed(frame, FRAME);
        }
    }

    public void pauseAnimation() {
        animating = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] heights = STEPS[step];
        float barWidth = getWidth() / (heights.length * 2f - 1f);
        for (int i = 0; i < heights.length; i++) {
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1f - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
