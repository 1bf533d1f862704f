/*
 * Reaches an organisation through the search screen's organisation tab, then checks OrganizationUI
 * end to end. It checks the course and teacher counts and the three fragment lists (home, courses,
 * teachers). It checks that the screen's own search box narrows only the course list, and that
 * cancelling it restores the list. Finally it opens a teacher's detail with that teacher's
 * courses. list picks a fragment's RecyclerView by exact class, and courseNames reads CourseBean
 * names from a list. The search helpers come from SearchJobsTest.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.touch;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrgaCourseFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrgaHomeFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrgaTeacherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** An organisation found by search shows its own courses and teachers. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationJobsTest extends BackendTest {

    @Test
    public void organisationListsItsCoursesAndTeachersAndSearchesThem() throws Exception {
        SearchUI search = SearchJobsTest.openSearch();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((TabLayout) search.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Searching only after the tab's two organisations are listed keeps that first answer from
        // arriving late and overwriting the one-hit result.
        waitUntil(() -> items(results, OrgSearchBean.DataBean.ListBean.class).size() == 2); // the tab's own answer first
        SearchJobsTest.search(search, "启明");
        waitUntil(() -> items(results, OrgSearchBean.DataBean.ListBean.class).size() == 1);
        // The single remaining hit is clicked, and OrganizationUI is built from the intent that
        // the click started.
        row(results, items(results, OrgSearchBean.DataBean.ListBean.class).get(0)).performClick();
        OrganizationUI org = Robolectric.buildActivity(OrganizationUI.class, started(search, OrganizationUI.class)).setup().get();

        TextView courseCount = org.findViewById(R.id.tv_course_num);
        // The headers are filled when the organisation's data arrives; 4 courses and 3 teachers
        // must match the list sizes checked below.
        waitUntil(() -> "4课程".contentEquals(courseCount.getText()));
        assertEquals("老师3名", ((TextView) org.findViewById(R.id.tv_teacher_num)).getText().toString());
        RecyclerView home = list(org, OrgaHomeFragment.class);
        RecyclerView courses = list(org, OrgaCourseFragment.class);
        RecyclerView teachers = list(org, OrgaTeacherFragment.class);
        // The home fragment holds both CourseBean and TeacherBean rows in one list, so it is
        // counted by item type.
        waitUntil(() -> items(home, CourseBean.class).size() == 4 && items(home, TeacherBean.class).size() == 3
                && courseNames(courses).size() == 4 && items(teachers, TeacherBean.class).size() == 3);

        // ivRight reveals the search bar, and the box is touched before typing, as a user would.
        touch(org.findViewById(R.id.ivRight));
        EditText box = org.findViewById(R.id.search_et);
        touch(box);
        box.setText("七年级");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the two seventh-grade courses match the keyword, while the teacher list stays at 3
        // (next line), so the filter covers courses only.
        waitUntil(() -> courseNames(courses).equals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课")));
        assertEquals(3, items(teachers, TeacherBean.class).size());
        touch(org.findViewById(R.id.cancel_rl));
        // cancel_rl clears the filter, and the course list returns to all 4 entries.
        waitUntil(() -> courseNames(courses).size() == 4);
        // The search bar is opened again before a teacher is clicked, so the teacher row is used
        // while the bar shows.
        touch(org.findViewById(R.id.ivRight));
        touch(box);

        row(teachers, items(teachers, TeacherBean.class).get(0)).performClick();
        OrgaTeacherDetailUI teacher = Robolectric.buildActivity(OrgaTeacherDetailUI.class, started(org, OrgaTeacherDetailUI.class)).setup().get();
        RecyclerView detail = teacher.findViewById(R.id.recyclerView);
        // The detail list mixes the teacher's TeacherBean header with CourseBean rows; both are
        // read from the same RecyclerView.
        waitUntil(() -> courseNames(detail).equals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课")));
        assertEquals("王老师", items(detail, TeacherBean.class).get(0).getName());
    }

    /**
     * Finds a fragment by exact class, so subclasses do not match. The fragment must be attached
     * with its view created, or the lookup fails.
     */
    private static RecyclerView list(OrganizationUI org, Class<? extends Fragment> type) {
        for (Fragment fragment : org.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Thrown when no attached fragment has the class, which fails the test with the type's
        // name.
        throw new AssertionError(type + " not shown");
    }

    private static List<String> courseNames(RecyclerView list) {
        // Returns names in row order, so equality checks also check the order.
        return Screens.names(list, CourseBean.class, CourseBean::getName);
    }
}
