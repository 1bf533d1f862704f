// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): the wheel, a View that
// shows offset rows above and below the selected one, scrolls and flings by touch, snaps to a row and reports it.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import cn.addapp.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnItemSelectListener listener;
    private int offset = 1;
    private int selectedIndex;
    private int selectedColor = 0xFF0288CE;
    private int unSelectedColor = 0xFFBBBBBB;
    private int itemWidth;
    private LineConfig lineConfig = new LineConfig();
    private float scrollPos;
    private float lastY;
    private boolean snapping;
    private boolean touching;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> newItems, int index) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        scroller.forceFinished(true);
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
        scrollPos = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        scrollPos = selectedIndex * itemHeight();
        requestLayout();
    }

    public void setTextColor(int unSelected, int selected) {
        this.unSelectedColor = unSelected;
        this.selectedColor = selected;
        invalidate();
    }

    public void setLineConfig(LineConfig config) {
        this.lineConfig = config;
        invalidate();
    }

    /** Wheel width in px (0: as wide as its longest item or its parent allows). */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        requestLayout();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = itemWidth;
        if (width <= 0) {
            for (String item : items) width = Math.max(width, (int) textPaint.measureText(item));
            width += (int) (textPaint.getTextSize() * 2);
        }
        int height = (int) (itemHeight() * (offset * 2 + 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        int current = Math.round(scrollPos / h);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = current - offset - 1; i <= current + offset + 1; i++) {
            if (i < 0 || i >= items.size()) continue;
            float y = centerY + i * h - scrollPos;
            textPaint.setColor(i == current ? selectedColor : unSelectedColor);
            canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, textPaint);
        }
        linePaint.setColor(lineConfig.getColor());
        linePaint.setAlpha(lineConfig.getAlpha());
        float lineWidth = Math.max(1, getResources().getDisplayMetrics().density);
        canvas.drawRect(0, centerY - h / 2, getWidth(), centerY - h / 2 + lineWidth, linePaint);
        canvas.drawRect(0, centerY + h / 2 - lineWidth, getWidth(), centerY + h / 2, linePaint);
    }

    private float maxScroll() {
        return Math.max(0, (items.size() - 1) * itemHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                touching = true;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    scroller.fling(0, (int) scrollPos, 0, velocity, 0, 0, 0, (int) maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                return true;
            default:
                return true;
        }
    }

    private void snap() {
        float h = itemHeight();
        int target = (int) (Math.round(scrollPos / h) * h);
        snapping = true;
        scroller.startScroll(0, (int) scrollPos, 0, target - (int) scrollPos, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        if (touching || !scroller.isFinished()) return;
        float h = itemHeight();
        if (!snapping && Math.abs(scrollPos - Math.round(scrollPos / h) * h) > 0.5f) {
            snap();
            return;
        }
        snapping = false;
        int index = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, Math.round(scrollPos / h)));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) listener.onSelected(index);
        }
    }
}
