/*
 * Checks the teacher screens reached from home. The first test covers the user's own teachers:
 * home category entry 2 opens TeacherUI. A teacher's row opens TeacherDetailUI, whose three
 * TeacherDetailFragment pages hold micro lessons, a solution-video web page and courses. The
 * second test covers recommended teachers: a home row's nested list opens TeachIndexUI, which
 * lists videos first and switches to courses through its tab header row. page collects the detail
 * pages in fragment-manager order, and the two name helpers map each list's own item type to
 * names.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseListSearchBean;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoBean;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecVideo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherListBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.classify.TeacherDetailUI;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.MicroVideoDetailUI;
import com.welvora.zhejiangkoudaishu.ui.course.SingleVideoUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.TeacherDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's teachers and the recommended teachers, with their lessons and courses. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest extends BackendTest {

    @Test
    public void myTeacherShowsMicroLessonsSolutionVideosAndCourses() throws Exception {
        logIn("13800000001", "xs123456");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        // Home lists four category entries; the one at index 2 opens the user's teachers.
        waitUntil(() -> items(home, CategoryBean.DataBean.class).size() == 4);
        row(home, items(home, CategoryBean.DataBean.class).get(2)).performClick();
        TeacherUI mine = Robolectric.buildActivity(TeacherUI.class, started(tab, TeacherUI.class)).setup().get();
        RecyclerView teachers = mine.findViewById(R.id.recyclerView);
        waitUntil(() -> items(teachers, TeacherListBean.DataBean.class).size() == 2);
        TeacherListBean.DataBean wang = items(teachers, TeacherListBean.DataBean.class).get(0);
        // Each teacher entry carries its most recent video, which the list shows.
        assertEquals("数轴上的点", wang.getRecentVideoVo().getTitle());

        row(teachers, wang).performClick();
        TeacherDetailUI detail = Robolectric.buildActivity(TeacherDetailUI.class, started(mine, TeacherDetailUI.class)).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // The name arrives with the teacher's data, so the pages are read only after it shows.
        waitUntil(() -> "王老师".contentEquals(name.getText()));
        RecyclerView micro = page(detail, 0).findViewById(R.id.recyclerView);
        RecyclerView courses = page(detail, 2).findViewById(R.id.recyclerView);
        // Both pages load on their own, so the test waits for 2 micro lessons and 2 courses
        // together.
        waitUntil(() -> items(micro, MicroVideoBean.class).size() == 2 && courseNames(courses).size() == 2);
        assertEquals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课"), courseNames(courses));
        // Heights are only set after layout; the micro list must fill the whole page.
        Screens.layout(micro);
        assertEquals("the lessons take the whole page", page(detail, 0).getHeight(), micro.getHeight());
        // The solution page hosts its X5 WebView as the first child of the webView frame, loaded
        // with the teacher's solution-video URL.
        WebView solutions = (WebView) ((FrameLayout) page(detail, 1).findViewById(R.id.webView)).getChildAt(0);
        assertEquals("https://m.app.example/h5/teacher-video/#/3", solutions.getUrl());

        row(micro, items(micro, MicroVideoBean.class).get(0)).performClick();
        MicroVideoDetailUI lesson = Robolectric.buildActivity(MicroVideoDetailUI.class, started(detail, MicroVideoDetailUI.class)).setup().get();
        TextView title = lesson.findViewById(R.id.tv_title);
        waitUntil(() -> "什么是有理数".contentEquals(title.getText()));
        // Clicking the first course opens CourseUI for course "101".
        row(courses, items(courses, CourseListSearchBean.Data.Course.CourseData.class).get(0)).performClick();
        assertEquals("101", started(detail, CourseUI.class).getStringExtra(CourseUI.EXTRA_COURSE_ID));
    }

    @Test
    public void recommendedTeacherShowsVideosThenCourses() throws Exception {
        logIn("13800000001", "xs123456");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        waitUntil(() -> !items(home, TeachRecomBean.DataBean.class).isEmpty());
        // The recommended row holds its own nested RecyclerView, here with two teachers.
        RecyclerView recommended = row(home, items(home, TeachRecomBean.DataBean.class).get(0)).findViewById(R.id.recyclerView);
        assertEquals(2, items(recommended, TeachRecomBean.DataBean.ListBean.class).size());
        row(recommended, items(recommended, TeachRecomBean.DataBean.ListBean.class).get(0)).performClick();
        TeachIndexUI index = Robolectric.buildActivity(TeachIndexUI.class, started(tab, TeachIndexUI.class)).setup().get();
        assertEquals("名师推荐", ((TextView) index.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = index.findViewById(R.id.recyclerView);
        // The list holds one String item (the tab header row) and one video row, so both counts
        // must hold before clicking.
        waitUntil(() -> names(list).equals(Arrays.asList("有理数的加减法")) && items(list, String.class).size() == 1);
        row(list, items(list, TeachRecVideo.DataBean.ListBean.class).get(0)).performClick();
        // A video row opens SingleVideoUI with the video's id, "5".
        assertEquals("5", started(index, SingleVideoUI.class).getStringExtra(SingleVideoUI.COURSE_ID));

        // The header row is bound to an empty string. Its tabLayout's first child is the tab
        // strip, and child 1 is the courses tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) row(list, "").findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitUntil(() -> names(list).equals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课")));
        // The second course row opens CourseUI for course "107".
        row(list, items(list, TeachRecVideo.DataBean.ListBean.class).get(1)).performClick();
        assertEquals("107", started(index, CourseUI.class).getStringExtra(CourseUI.EXTRA_COURSE_ID));
    }

    /** The page of TeacherDetailUI's tabs at this position (micro lessons, solution videos, courses). */
    private static android.view.View page(TeacherDetailUI detail, int position) {
        // Takes only TeacherDetailFragment pages, in fragment-manager order, which must match the
        // tab order. A position past the last page throws.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeacherDetailFragment) {
                pages.add(fragment);
            }
        }
        return pages.get(position).getView();
    }

    private static List<String> courseNames(RecyclerView list) {
        // Reads the name field directly; rows of other types in the list are skipped.
        return Screens.names(list, CourseListSearchBean.Data.Course.CourseData.class, course -> course.name);
    }

    private static List<String> names(RecyclerView list) {
        // Serves both tabs of TeachIndexUI, since videos and courses are bound to the same item
        // type.
        return Screens.names(list, TeachRecVideo.DataBean.ListBean.class, TeachRecVideo.DataBean.ListBean::getName);
    }
}
