/*
 * Checks the Class tab of TabUI: its list of the user's courses, the search over them, the teacher
 * chips, and the history screen. The student test seeds purchases and plays one video so history
 * has an entry. It then selects the tab, finds its CourseFragment through classTab, and polls
 * until courses and chips arrive. The parent test checks the chips and the history button when
 * there are no courses. names reads course names from the list's adapter items.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.classify.CourseHistoryUI;
import com.welvora.zhejiangkoudaishu.ui.classify.TeacherDetailUI;
import com.welvora.zhejiangkoudaishu.ui.course.SingleVideoUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/** The Class tab: the user's courses, their search and history, and the teacher chips. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabJobsTest extends BackendTest {

    @Test
    public void classTabListsSearchesTheUsersCoursesAndOpensHistoryAndTeachers() throws Exception {
        logIn("13800000001", "xs123456");
        // Two purchases belong to user 10001, and the third belongs to user 10002; the expected
        // list below holds exactly two courses.
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("course_id", "103"));
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10002).fluentPut("course_id", "105"));
        // the bought video 5 (course 101) is played: its course heads the history
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.app.example/course/101/5.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        SingleVideoUI video = Robolectric.buildActivity(SingleVideoUI.class,
                new Intent().putExtra(SingleVideoUI.COURSE_ID, "5")).setup().get();
        waitUntil(((AliyunVodPlayerView) video.findViewById(R.id.video))::isPlaying);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(1);
        waitUntil(() -> classTab(tab) != null);
        View classTab = classTab(tab).getView();
        RecyclerView courses = classTab.findViewById(R.id.recyclerView);
        RecyclerView teachers = classTab.findViewById(R.id.rv_teachers);
        // Courses and teacher chips are awaited in one condition, so the checks below start only
        // when both have arrived.
        waitUntil(() -> names(courses).equals(Arrays.asList("七年级数学同步精讲", "七年级英语语法专题"))
                && items(teachers, CourseTeacherBean.class).size() == 2);

        touch(classTab.findViewById(R.id.iv_back));
        EditText box = classTab.findViewById(R.id.search_et);
        touch(box);
        box.setText("英语");
        // The search action narrows the list to one of the two courses.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(courses).equals(Arrays.asList("七年级英语语法专题")));

        // The second chip's teacher id travels to TeacherDetailUI in the started intent's extra.
        row(teachers, items(teachers, CourseTeacherBean.class).get(1)).performClick();
        assertEquals("4", started(tab, TeacherDetailUI.class).getStringExtra(TeacherDetailUI.EXTRA_TEACHER_ID));

        classTab.findViewById(R.id.iv_right).performClick();
        // History opens as a separate activity built from the intent the tab started.
        CourseHistoryUI history = Robolectric.buildActivity(CourseHistoryUI.class, started(tab, CourseHistoryUI.class)).setup().get();
        RecyclerView seen = history.findViewById(R.id.recyclerView);
        // The names are compared as an ordered list, so the order of the history matters, not just
        // its content.
        waitUntil(() -> names(seen).equals(Arrays.asList("七年级数学同步精讲", "现代文阅读方法")));
    }

    /** A parent has no teachers or courses of their own: the chips are the child's teachers; 暂无课程 leaves the title bar usable. */
    @Test
    public void parentsChipsAreTheChildsTeachers() throws Exception {
        logIn("13800000003", "jz123456");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(1);
        waitUntil(() -> classTab(tab) != null);
        View classTab = classTab(tab).getView();
        RecyclerView teachers = classTab.findViewById(R.id.rv_teachers);
        // The check passes only once a view with the id empty_tv is in the tab's hierarchy,
        // alongside the two chips.
        waitUntil(() -> items(teachers, CourseTeacherBean.class).size() == 2 && classTab.findViewById(R.id.empty_tv) != null);
        touch(classTab.findViewById(R.id.iv_right));
        // The returned intent is unused; the call is here for the launch it looks up.
        started(tab, CourseHistoryUI.class);
    }

    private static Fragment classTab(TabUI tab) {
        // Scans the tab's fragments for the CourseFragment and returns null while none is added,
        // which callers poll for.
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static List<String> names(RecyclerView list) {
        // Reads the list's items as ClassifyListBean list beans and maps each to its name, keeping
        // adapter order.
        return Screens.names(list, ClassifyListBean.DataBean.ListBean.class, ClassifyListBean.DataBean.ListBean::getName);
    }
}
