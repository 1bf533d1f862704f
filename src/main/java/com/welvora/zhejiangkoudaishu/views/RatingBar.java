/*
 * Five-star rating view whose score, clamped to 0 through 5, drives drawing: each star is drawn
 * grey, then overdrawn in orange through a clip as wide as the star's filled fraction. Touch input
 * is ignored until the caller makes the view clickable. After that, the touch position becomes a
 * score rounded up to the step size, stored through setStar and reported to the listener when it
 * changes.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：显示分数，可点击时按触摸位置打分
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xffff8a00;
    private static final int COLOR_OFF = 0xffdddddd;
    /**
     * Current score, 0 to 5, which can be fractional when set in code.
     */
    private float star;
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts read-only; setClickable(true) enables rating by touch.
        setClickable(false);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (getResources().getDisplayMetrics().density * 16);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // Height defaults to 16dp, and width asks for one square cell per star plus padding, e.g.
        // 80dp for a 16dp height without padding.
        int width = resolveSize(height * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            float value = (event.getX() - getPaddingLeft()) / starWidth;
            // With a 500px width and no padding each star is 100px; x 230 gives 2.3, which Half
            // rounds up to 2.5 and Full rounds up to 3.
            value = stepSize == StepSize.Full ? (float) Math.ceil(value) : (float) Math.ceil(value * 2) / 2;
            // Touches left of the first star still count as the minimum step, and touches past the
            // end count as 5.
            value = Math.max(stepSize == StepSize.Full ? 1 : 0.5f, Math.min(STAR_COUNT, value));
            if (value != star) {
                setStar(value);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(value);
                }
            }
        }
        // Consuming the down event is what makes the view receive the move and up events that
        // follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float size = Math.min(starWidth, getHeight());
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + starWidth * i + starWidth / 2;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, size / 2 * 0.95f);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // Portion of star i that is lit, e.g. a score of 2.5 gives 1, 1, 0.5, 0, 0.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * fill, getHeight());
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up and alternating outer tips with
            // inner corners at 0.4 of the radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    /**
     * 打分的步长：整颗星或半颗星
     */
    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
