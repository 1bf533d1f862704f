/*
 * Horizontal progress bar that draws the bar itself and then writes the whole-number percentage in
 * white text centred over it.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条，中间显示百分比
 */
public class TextProgressBar extends ProgressBar {
    private Paint paint;
    private Rect bounds = new Rect();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Uses the platform horizontal progress style as the default style attribute.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates, so progress 37 of 200 shows 18%. A max of 0 shows 0% instead
        // of dividing by zero.
        int percent = getMax() == 0 ? 0 : getProgress() * 100 / getMax();
        String text = percent + "%";
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (getWidth() - bounds.width()) / 2f;
        // Text is drawn from its baseline, so adding the text height before halving places it
        // roughly centred vertically.
        float y = (getHeight() + bounds.height()) / 2f;
        canvas.drawText(text, x, y, paint);
    }
}
