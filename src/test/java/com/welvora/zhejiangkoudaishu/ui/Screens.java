package com.welvora.zhejiangkoudaishu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** Drives the screens as a user does: lays them out on a phone-sized screen, reads and taps list rows, pulls lists. */
public final class Screens {
    private Screens() {
    }

    /** Lays the view's whole tree out on a 1080 x 1920 screen, so that lists make their rows. */
    public static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The items a list shows (MultiType or BaseQuickAdapter), of one type. */
    public static <T> List<T> items(RecyclerView list, Class<T> type) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<?> all = adapter instanceof MultiTypeAdapter ? ((MultiTypeAdapter) adapter).getItems() : ((BaseQuickAdapter<?, ?>) adapter).getData();
        List<T> found = new ArrayList<>();
        for (Object item : all) {
            if (type.isInstance(item)) {
                found.add(type.cast(item));
            }
        }
        return found;
    }

    /** The row that shows the item, scrolled into view. */
    public static View row(RecyclerView list, Object item) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<?> all = adapter instanceof MultiTypeAdapter ? ((MultiTypeAdapter) adapter).getItems() : ((BaseQuickAdapter<?, ?>) adapter).getData();
        int position = all.indexOf(item);
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started last, checked to be the one expected. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Drags the view up by most of the screen and lets go, as a user pulls a list to load more. */
    public static void pullUp(View view) {
        layout(view);
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.8f;
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 40}, {MotionEvent.ACTION_MOVE, y - 600},
                {MotionEvent.ACTION_UP, y - 600}}) {
            MotionEvent event = MotionEvent.obtain(time, time, (int) step[0], x, step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
