package com.welvora.zhejiangkoudaishu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Drives the screens as a user does: lays them out on a phone-sized screen, reads and taps list rows, pulls lists, and
 * opens the screens the app starts.
 */
public final class Screens {
    private Screens() {
    }

    /** Lays the view's whole tree out on a 1080 x 1920 screen, so that lists make their rows. */
    public static void layout(View view) {
        // The root is measured, not the view, so the parents position their children and lists
        // create rows.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The items a list shows (MultiType or BaseQuickAdapter), of one type. */
    public static <T> List<T> items(RecyclerView list, Class<T> type) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Any adapter that is not a MultiTypeAdapter is cast to BaseQuickAdapter; another adapter
        // type throws ClassCastException.
        List<?> all = adapter instanceof MultiTypeAdapter ? ((MultiTypeAdapter) adapter).getItems() : ((BaseQuickAdapter<?, ?>) adapter).getData();
        List<T> found = new ArrayList<>();
        for (Object item : all) {
            if (type.isInstance(item)) {
                found.add(type.cast(item));
            }
        }
        return found;
    }

    /** What the list shows of each item of one type (its name, title, ...). */
    public static <T> List<String> names(RecyclerView list, Class<T> type, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T item : items(list, type)) {
            names.add(name.apply(item));
        }
        return names;
    }

    /** The row that shows the item, scrolled into view. */
    public static View row(RecyclerView list, Object item) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<?> all = adapter instanceof MultiTypeAdapter ? ((MultiTypeAdapter) adapter).getItems() : ((BaseQuickAdapter<?, ?>) adapter).getData();
        // The first item equal to the given one is used; it must be in the list, or no view holder
        // is found.
        int position = all.indexOf(item);
        // Laid out before scrolling so the layout manager has a size, and again after so the
        // target row gets a view holder.
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started last, checked to be the one expected. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null intent is compared as a null name, so the assertion names the expected screen
        // instead of throwing. The intent is taken off the started list.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Scrolls the list to its end and pulls its refresh layout up past it, as a user does to load more. The screen is
     * laid out short, so that one page of rows overfills it (rows here have no images to give them height).
     */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        layoutShort(list);
        // An empty list would scroll to -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layoutShort(list);
        // All four events share one down time, so they form one gesture.
        long time = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        // The drag starts at 90% of the height and moves up 40 px, then 600 px in all. With a
        // height of 480 it goes 432, 392, -168.
        float y = refreshLayout.getHeight() * 0.9f;
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 40}, {MotionEvent.ACTION_MOVE, y - 600},
                {MotionEvent.ACTION_UP, y - 600}}) {
            // The action was stored as a float in the step table and is cast back to its int code.
            MotionEvent event = MotionEvent.obtain(time, time, (int) step[0], x, step[1], 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void layoutShort(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 480);
    }

    /** Opens the screen the app started last (as the system would), ready to be used. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Takes the intent off the started list, so a second call sees the next one or fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // setup() takes the screen through create, start and resume, with the started intent
            // as its own.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then what it posts (ButterKnife's clicks take one tap per main-loop turn). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap at the view's place on a phone-sized screen, then what it posts; fails unless the tap reaches that
     * view (it is shown, and nothing laid over it takes the tap).
     */
    public static void touch(View view) {
        layout(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // An array so the lambda can set it.
        boolean[] reached = {false};
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            // Returning false leaves the touch to the view's own handling.
            return false;
        });
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, at[0] + view.getWidth() / 2f,
                    at[1] + view.getHeight() / 2f, 0);
            // Dispatched from the root, so a view laid over the target gets the touch first.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        view.setOnTouchListener(null);
        assertTrue("the tap does not reach the view", reached[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the app's tabs, the Me tab's entry with this id. */
    public static <T extends Activity> T fromMe(int entryId) {
        TabUI tabs = Robolectric.buildActivity(TabUI.class).setup().get();
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_bar)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started screen, so next(tabs) finds only the one the entry starts.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // the first-use guides over the tabs
        }
        tabs.findViewById(entryId).performClick();
        return next(tabs);
    }
}
