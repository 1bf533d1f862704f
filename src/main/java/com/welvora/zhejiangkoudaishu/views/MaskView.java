/*
 * Camera viewfinder overlay. When the view is sized it computes a centred frame with the paper's
 * height-to-width ratio, then it darkens everything outside that frame and outlines the frame in
 * white.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照取景的遮罩：中间按试卷（A4）比例留出透明取景框，四周变暗
 */
public class MaskView extends View {
    /**
     * Height divided by width, about 1.41, so the frame is taller than it is wide.
     */
    private static final float PAPER_RATIO = 297f / 210f;
    private Paint maskPaint;
    private Paint framePaint;
    private RectF frame = new RectF();

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint();
        maskPaint.setColor(0x99000000);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float frameWidth = w * 0.85f;
        float frameHeight = frameWidth * PAPER_RATIO;
        // The width-first fit overflows on wide views: for 1000x1000, width 850 gives a height of
        // about 1202, above 850, so height becomes 850 and width about 601.
        if (frameHeight > h * 0.85f) {
            frameHeight = h * 0.85f;
            frameWidth = frameHeight / PAPER_RATIO;
        }
        float left = (w - frameWidth) / 2;
        float top = (h - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Four bands cover the top, bottom, left and right of the frame and leave its interior
        // undrawn so the preview shows through. The frame is all zeros until onSizeChanged runs.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
