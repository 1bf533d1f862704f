/*
 * Checks the app's start paths against the test backend: a first run from the splash through the
 * guide and the grade choice to TabUI, the home list filling with backend data, and a later run
 * where the splash waits before opening the tabs. Each screen is built with Robolectric from the
 * Intent its predecessor recorded, and has and field read adapter items and private fields.
 */
package com.welvora.zhejiangkoudaishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.beans.home.BannerBean;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.ui.GuideUI;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.SplashUI;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.home.SelectGradeUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Each test gets BackendTest's freshly seeded backend and starts the screens it needs directly.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends BackendTest {

    @Test
    public void firstRunGoesThroughGuideAndGradeToHome() throws Exception {
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        // With no ISGUIDE flag stored, the guide is expected to be the first screen the splash
        // starts during setup.
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideUI.class.getName(), guideIntent.getComponent().getClassName());

        GuideUI guide = Robolectric.buildActivity(GuideUI.class, guideIntent).setup().get();
        List<ImageView> pages = field(guide, "guideViews");
        pages.get(pages.size() - 1).performClick();
        // Tapping the last page is expected to store ISGUIDE as true; the later-run test sets that
        // flag itself.
        assertTrue(PrefsUtils.getBoolean("ISGUIDE", false));
        Intent gradeIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectGradeUI.class.getName(), gradeIntent.getComponent().getClassName());

        final SelectGradeUI grade = Robolectric.buildActivity(SelectGradeUI.class, gradeIntent).setup().get();
        final RecyclerView list = grade.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list creates its row holders; without this,
        // findViewHolderForAdapterPosition below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName).performClick();
        grade.findViewById(R.id.tvComplete).performClick();

        // The second element of getGrade() is compared with the name expected for the row tapped
        // at position 1.
        assertEquals("一年级", UserUtils.getGrade()[1]);
        assertEquals(TabUI.class.getName(), shadowOf(grade).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsBannersIconsSubjectsAndCoursesFromTheBackend() throws Exception {
        // Stores a grade before TabUI starts, as an earlier grade choice would.
        UserUtils.saveGrade("7", "七年级", 2);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        // Passes once all four item types are present, in whatever order they arrive; otherwise
        // waitUntil fails after its 10-second limit.
        waitUntil(() -> has(home, BannerBean.class) && has(home, CategoryBean.DataBean.class)
                && has(home, SubjectBean.class) && has(home, HomeCourseBean.DataBean.ListBean.class));
    }

    @Test
    public void laterRunShowsTheStartImageThenTheTabs() throws Exception {
        PrefsUtils.put("ISGUIDE", true);
        UserUtils.saveGrade("7", "七年级", 2);
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        // Unlike a first run, nothing is started during setup, because the splash waits first.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Moves the main looper's clock ahead three seconds; the next assertion passes only if the
        // splash's delay fits within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(TabUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash also finishes itself, so Back does not return to it.
        assertTrue(splash.isFinishing());
    }

    /** Whether the list shows an item of the type: the adapter is handed a list of its own with the first answer. */
    private static boolean has(RecyclerView list, Class<?> type) {
        return !Screens.items(list, type).isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, so
        // the field must be declared on the screen class itself.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
