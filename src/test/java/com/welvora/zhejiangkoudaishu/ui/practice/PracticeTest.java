package com.welvora.zhejiangkoudaishu.ui.practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;

/** The practice jobs' steps: the Practice tab, lists, the next screen a tap starts, the H5 page and its bridge. */
abstract class PracticeTest extends BackendTest {

    /** TabUI with its Practice tab chosen (the user is logged in). */
    static PraticeFragment practiceTab() throws Exception {
        // Stored before TabUI is built, so its setup already finds the value.
        PrefsUtils.put("ISGUIDE_HOME", false);
        // Registered before TabUI is built, so a login event posted during setup is not missed.
        Sessions sessions = new Sessions();
        EventBus.getDefault().register(sessions);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        // the app's config and the user's own info first, as after its start screen: the tab reads the config
        // (learning analysis) when it opens, and the login event that the info sends reloads its lists
        waitUntil(() -> !PrefsUtils.getString("searchbean").isEmpty() && sessions.seen);
        // Taken off the default bus again; otherwise each call would leave one more subscriber
        // behind for later calls and tests.
        EventBus.getDefault().unregister(sessions);
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(2);
        // Runs the tab switch's pending work, so the fragment is in the manager before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PraticeFragment) {
                return (PraticeFragment) fragment;
            }
        }
        throw new AssertionError("no Practice tab");
    }

    /** Sees the login event that TabUI's user-info answer sends. */
    public static class Sessions {
        boolean seen;

        @Subscribe
        public void onSession(UserSession session) {
            seen = true;
        }
    }

    /** TabUI's home feed for the grade, with the function icon of the id tapped; gives the TabUI. */
    static TabUI tapHomeIcon(String gradeId, String gradeName, int id) throws Exception {
        // Saved before TabUI is built, so the home feed it loads is for that grade.
        UserUtils.saveGrade(gradeId, gradeName, 0);
        PrefsUtils.put("ISGUIDE_HOME", false);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        // Icon ids are compared as text, because Screens.names gives strings.
        waitUntil(() -> Screens.names(home, CategoryBean.DataBean.class, icon -> String.valueOf(icon.getId())).contains(String.valueOf(id)));
        // Every icon with the id is tapped; if none has it, nothing is tapped.
        for (CategoryBean.DataBean icon : Screens.items(home, CategoryBean.DataBean.class)) {
            if (icon.getId() == id) {
                Screens.row(home, icon).performClick();
            }
        }
        return tab;
    }

    /** Taps the view, then lets the main thread run (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and taps its item at the position. */
    static void tapItem(RecyclerView list, int position) {
        // The first layout binds the list, the scroll moves it, and the second layout creates the
        // holder at the position; without them findViewHolderForAdapterPosition returns null for a
        // row not laid out.
        Screens.layout(list);
        list.scrollToPosition(position);
        Screens.layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen the activity started last, which must be of the class, set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, Screens.started(from, type)).setup().get();
    }

    /** The class of the screen the activity started last. */
    static String nextClass(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so two calls in a row see two
        // different starts; if nothing was started, this throws a null pointer.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The system WebView the screen's X5WebView shows its page in. */
    static WebView web(Activity activity) {
        return (WebView) find((ViewGroup) activity.getWindow().getDecorView()).getView();
    }

    /** The address the screen's page loaded last. */
    static String url(Activity activity) {
        // This also records javascript: addresses passed to loadUrl, which is how the app's calls
        // into the page are checked.
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    /**
     * Searches depth first in child order and returns the first X5WebView found, or null.
     */
    private static X5WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof X5WebView) {
                return (X5WebView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
