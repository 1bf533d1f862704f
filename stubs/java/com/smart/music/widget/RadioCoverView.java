/*
 * Stand-in for com.smart.music.widget.RadioCoverView of the app maker's own music module (PonyMusic's
 * AlbumCoverView), which no repository serves. The round cover that turns while the radio plays.
 */
package com.smart.music.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RadioCoverView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final ObjectAnimator rotation;
    private Bitmap cover;

    public RadioCoverView(Context context) {
        this(context, null);
    }

    public RadioCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotation.setDuration(20000L);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        cover = bitmap;
        invalidate();
    }

    /** Turns the cover, going on from where pause() left it. */
    public void start() {
        if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void pause() {
        if (rotation.isRunning()) {
            rotation.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover == null) {
            return;
        }
        float scale = Math.min(getWidth(), getHeight()) / (float) Math.max(1, Math.min(cover.getWidth(), cover.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - cover.getWidth() * scale) / 2f, (getHeight() - cover.getHeight() * scale) / 2f);
        canvas.drawBitmap(cover, matrix, paint);
    }
}
