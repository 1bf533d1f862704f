/*
 * Checks that the home tab follows the user's grade. pickGrade opens SelectGradePopUI from the
 * grade label, taps the named grade and waits for the popup to finish. The tests then poll the
 * home RecyclerView's items and the stored grade_type preference until the feed reloads. Without a
 * login, a tap on the label starts the login screen instead.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home grade label changes the user's grade, and the home feed follows it. */
@RunWith(RobolectricTestRunner.class)
public class GradeJobsTest extends BackendTest {

    @Test
    public void pickingAnotherGradeReloadsHomeForIt() throws Exception {
        logIn("13800000001", "xs123456");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        // Waits for the seventh-grade feed first, so the later wait can pass only on the reload,
        // not on the first load.
        waitUntil(() -> courseNames(home).contains("七年级数学同步精讲") && !items(home, SubjectBean.class).isEmpty());

        pickGrade(tab, "高一");
        waitUntil(() -> courseNames(home).contains("高一函数与导数") && !courseNames(home).contains("七年级数学同步精讲"));
        // The pick is saved on the server, where the first user record now holds grade "10".
        assertEquals("10", server.table("users").getJSONObject(0).getString("grade"));
        assertEquals("高一", ((TextView) tab.findViewById(R.id.tvGrade)).getText().toString());
        // The first subject item holds 9 subjects for the new grade.
        waitUntil(() -> items(home, SubjectBean.class).get(0).getData().size() == 9);
    }

    /** The grade type rule: icons and subjects only for junior (1) and senior (2) high, by the grade's name. */
    @Test
    public void primaryGradeShowsNeitherIconsNorSubjects() throws Exception {
        logIn("13800000001", "xs123456");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        // With a default of 0, an unset grade_type cannot satisfy the check for 1.
        waitUntil(() -> !items(home, CategoryBean.DataBean.class).isEmpty() && PrefsUtils.getInt("grade_type", 0) == 1);

        pickGrade(tab, "三年级");
        // A default of -1 makes a missing key fail, so only a stored 0 passes, together with an
        // empty course list.
        waitUntil(() -> PrefsUtils.getInt("grade_type", -1) == 0 && items(home, HomeCourseBean.DataBean.ListBean.class).isEmpty());
        assertTrue(items(home, CategoryBean.DataBean.class).isEmpty());
        assertTrue(items(home, SubjectBean.class).isEmpty());
    }

    @Test
    public void loggedOutGradeLabelAsksForLogin() {
        // A grade is saved but nobody logs in before the label is tapped.
        UserUtils.saveGrade("7", "七年级", 2);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        tab.findViewById(R.id.tvGrade).performClick();
        started(tab, AccountLoginUI.class);
    }

    private static void pickGrade(TabUI tab, String name) throws Exception {
        tab.findViewById(R.id.tvGrade).performClick();
        SelectGradePopUI pop = Robolectric.buildActivity(SelectGradePopUI.class, started(tab, SelectGradePopUI.class)).setup().get();
        RecyclerView grades = pop.findViewById(R.id.recyclerView);
        // Waits for all 12 grades before scanning, so the wanted grade is already in the list.
        waitUntil(() -> items(grades, GradeBean.DataBean.ListBean.class).size() == 12);
        for (GradeBean.DataBean.ListBean grade : items(grades, GradeBean.DataBean.ListBean.class)) {
            if (grade.getName().equals(name)) {
                // The click goes to the name view inside the row, not to the row itself.
                row(grades, grade).findViewById(R.id.tvName).performClick();
            }
        }
        // The popup finishing marks the pick as handled before the caller checks the home feed.
        waitUntil(pop::isFinishing);
    }

    private static java.util.List<String> courseNames(RecyclerView list) {
        return Screens.names(list, HomeCourseBean.DataBean.ListBean.class, HomeCourseBean.DataBean.ListBean::getName);
    }
}
