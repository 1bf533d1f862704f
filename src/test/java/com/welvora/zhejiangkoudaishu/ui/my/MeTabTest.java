package com.welvora.zhejiangkoudaishu.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of TabUI's Me tab start here: the tab opened and one of its entries tapped. */
abstract class MeTabTest extends BackendTest {

    /** Opens the Me tab of a new TabUI. */
    static TabUI meTab() {
        // Both flags go into the prefs before the activity is built, so TabUI already finds them
        // when it starts.
        PrefsUtils.put("ISGUIDE_HOME", false);
        PrefsUtils.put("ISGUIDE_MY", false);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(3);
        // selectTab's work is posted to the main thread, so the Me tab's views can only be looked
        // up after it has run.
        idle();
        return tab;
    }

    /** Taps an entry of the Me tab; answers the screen it starts, set up. */
    static <T extends Activity> T tap(int entryId, Class<T> screen) {
        TabUI tab = meTab();
        tab.findViewById(entryId).performClick();
        return next(tab, screen);
    }

    /** The screen that a screen started, set up. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The screen is built from the intent that `from` started, not from a fresh one, so it
        // gets the same extras.
        return Robolectric.buildActivity(screen, Screens.started(from, screen)).setup().get();
    }

    /** Waits until the screen has started another. */
    static <T extends Activity> T waitForNext(Activity from, Class<T> screen) throws Exception {
        // peek leaves the intent queued, so next() can still take it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** Runs what is posted to the main thread (ButterKnife's click debouncing, toasts). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        // Posted work runs before the click; otherwise ButterKnife's debouncing may drop a click
        // that follows an earlier one.
        idle();
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest toast, read without running the main loop: a late answer's toast can't come in after a click's. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of a list's item at the position. */
    static View row(RecyclerView list, int position) {
        // Object.class takes every item whatever its type, so the position counts all rows.
        return Screens.row(list, Screens.items(list, Object.class).get(position));
    }

    /** The system WebView inside the first X5WebView under a view (where the page's address and bridge are seen). */
    static WebView webView(View root) {
        // An X5WebView is checked before ViewGroup, so its own children are never searched.
        if (root instanceof X5WebView) {
            return (WebView) ((X5WebView) root).getView();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under the view is an X5WebView.
        return null;
    }

    /** Taps the last view under root that shows the text (a picker's "确定"). */
    static void tapText(View root, String text) {
        View found = find(root, text);
        idle();
        found.performClick();
    }

    /** Submits the picker dialog once it shows (the loading dialog may show first). */
    static void submitPicker() throws Exception {
        // A showing dialog is not enough, because the loading dialog may be the latest; the wait
        // holds until the latest one has a "确定".
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static View find(View root, String text) {
        // The root counts only when its text equals exactly; nested matches are looked at after
        // it.
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inChild = find(((ViewGroup) root).getChildAt(i), text);
                // A later match overrides an earlier one, so the last match in depth-first order
                // wins, and a match inside a child beats the root. The result is null when nothing
                // matches.
                found = inChild != null ? inChild : found;
            }
        }
        return found;
    }
}
