/*
 * Robolectric tests of the VIP course screen against the BackendTest server, using the twelve-row
 * syllabus of course 107 listed in the class comment. Each test logs in and may add the purchase
 * row that join writes. It then opens the screen through launched or the home search and waits in
 * loaded until all twelve rows exist before reading any of them. rowAt lays the RecyclerView out
 * first so that a row's view holder exists, and assertTest reads the address from the intent that
 * a test button started. One test pauses the screen, opens another course over it and resumes it,
 * to check that the locks come back for this course.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.home.SearchUI;
import com.welvora.zhejiangkoudaishu.utils.HistoryDbUtils;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A VIP course's syllabus and lessons, and its locks: not joined, a later start time,
 * and everything after the first lesson or chapter that opens later. Rows of course 107's syllabus: 0 the course,
 * 1 chapter 1, 2 section 1.1, 3 lesson 1, 4 section 1.2, 5 lesson 2 (opens later), 6 lesson 3, 7 chapter 2,
 * 8 section 2.1, 9 lesson 4, 10 the midterm test, 11 the final test (opens later).
 */
@RunWith(RobolectricTestRunner.class)
public class VipVideoJobsTest extends BackendTest {

    @Test
    public void joinedUserPlaysAnOpenLessonAndOpensItsTests() throws Exception {
        logIn("13800000001", "xs123456");
        // The user joins before the screen opens, so the first load already sees the purchase.
        join();
        // A 2000 ms clip is registered under the source the lesson plays, so isPlaying can turn
        // true.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("6c5e1f0a9b3d4e7f8a2b1c0d9e8f7a61"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Opened the way a user finds it, through the home search, rather than by a direct intent.
        VipVideoUI ui = openFromSearch();
        RecyclerView syllabus = ui.findViewById(R.id.recyclerView);
        // The intro text from the course response reaches the intro view.
        assertEquals("从有理数到整式，每章先讲后练，章末测试检验所学，期中、期末测试按时开放。",
                ((TextView) ui.findViewById(R.id.textView)).getText().toString());

        View lesson = rowAt(syllabus, 3).findViewById(R.id.llItem);
        assertTrue(lesson.isEnabled());
        lesson.performClick();
        AliyunVodPlayerView player = ui.findViewById(R.id.video);
        waitUntil(() -> player.isPlaying());
        // Playing lesson 1 also records its id in the local history for course 107.
        assertEquals("1", HistoryDbUtils.getVipLessonIds("107").get(0));

        // Row 1 is chapter 1, and its button opens the chapter test; row 10's button opens the
        // midterm; each opens as an H5 answer page.
        rowAt(syllabus, 1).findViewById(R.id.tvBtn).performClick();
        assertTest(ui, "https://m.app.example/h5/vip-answer/#/task/chapter/1");
        rowAt(syllabus, 10).findViewById(R.id.tvBtn).performClick();
        assertTest(ui, "https://m.app.example/h5/vip-answer/#/task/midterm/1");
    }

    @Test
    public void notJoinedLocksEveryLessonAndTest() throws Exception {
        logIn("13800000001", "xs123456");
        // Without joining, the same rows read as locked: the lesson row is disabled and the test
        // buttons are hidden.
        RecyclerView syllabus = open().findViewById(R.id.recyclerView);
        assertFalse(rowAt(syllabus, 3).findViewById(R.id.llItem).isEnabled());
        assertEquals(View.GONE, rowAt(syllabus, 1).findViewById(R.id.tvBtn).getVisibility());
        assertEquals(View.GONE, rowAt(syllabus, 10).findViewById(R.id.tvBtn).getVisibility());
    }

    @Test
    public void lessonsThatOpenLaterOrFollowOneStayLocked() throws Exception {
        logIn("13800000001", "xs123456");
        join();
        RecyclerView syllabus = open().findViewById(R.id.recyclerView);
        View later = rowAt(syllabus, 5);
        assertFalse(later.findViewById(R.id.llItem).isEnabled());
        // Lesson 2 is locked by its own start time, so it shows that time.
        assertEquals(View.VISIBLE, later.findViewById(R.id.tvStartTime).getVisibility());
        View following = rowAt(syllabus, 6);
        // Lesson 3 has no later start of its own but follows lesson 2, so it is locked and shows
        // no time.
        assertFalse(following.findViewById(R.id.llItem).isEnabled());
        assertEquals(View.GONE, following.findViewById(R.id.tvStartTime).getVisibility());
        // The lock reaches across chapters: lesson 4 in chapter 2 is locked too, and chapter 2's
        // test button is hidden.
        assertFalse(rowAt(syllabus, 9).findViewById(R.id.llItem).isEnabled());
        assertEquals(View.GONE, rowAt(syllabus, 7).findViewById(R.id.tvBtn).getVisibility());
        // The final test opens later, so its button is hidden as well.
        assertEquals(View.GONE, rowAt(syllabus, 11).findViewById(R.id.tvBtn).getVisibility());
    }

    /** Back from another course the user has not joined, a lesson played here leaves this syllabus open. */
    @Test
    public void anotherCourseLeavesThisOnesLocksAsTheyWere() throws Exception {
        logIn("13800000001", "xs123456");
        join();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("6c5e1f0a9b3d4e7f8a2b1c0d9e8f7a61"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Controllers are used instead of built activities so that this screen can be paused,
        // stopped and later restarted around the other one.
        ActivityController<VipVideoUI> joined = Robolectric.buildActivity(VipVideoUI.class, launched("107")).setup();
        RecyclerView syllabus = loaded(joined.get()).findViewById(R.id.recyclerView);
        joined.pause().stop();
        ActivityController<VipVideoUI> other = Robolectric.buildActivity(VipVideoUI.class, launched("101")).setup();
        RecyclerView otherSyllabus = other.get().findViewById(R.id.recyclerView);
        // Course 101 is not joined and has a single syllabus row; waiting for that row makes sure
        // the other screen's response was bound before it closes.
        waitUntil(() -> otherSyllabus.getAdapter().getItemCount() == 1);
        other.pause().stop().destroy();
        // Resuming the first screen is the step under test: it must restore course 107's state
        // after course 101's load.
        joined.restart().resume();

        rowAt(syllabus, 3).findViewById(R.id.llItem).performClick();
        // The row is read again after a fresh layout and must still be enabled after the click.
        assertTrue(rowAt(syllabus, 3).findViewById(R.id.llItem).isEnabled());
    }

    /** Joined: the whole course given to the user (a scanned study card writes the same purchase row). */
    private static void join() {
        // The purchase covers the whole course, keyed by course_id rather than video_id.
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("course_id", "107"));
    }

    /** The VIP course as the home search box finds it (CourseSearchResultAdapter opens it: is_vip_course 1). */
    private static VipVideoUI openFromSearch() throws Exception {
        UserUtils.saveGrade("7", "七年级", 2);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        tab.findViewById(R.id.to_search).performClick();
        SearchUI search = Robolectric.buildActivity(SearchUI.class, started(tab, SearchUI.class)).setup().get();
        // the hot searches first, as a user sees them: their answer coming after the results' would replace them
        waitUntil(() -> !items(search.findViewById(R.id.recyclerView), HotSearchBean.DataBean.class).isEmpty());
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("数学");
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // The wait is specifically for course results, which can arrive after the hot searches.
        waitUntil(() -> !items(results, CourseSearchBean.DataBean.ListBean.class).isEmpty());
        for (CourseSearchBean.DataBean.ListBean course : items(results, CourseSearchBean.DataBean.ListBean.class)) {
            // Only the course with this exact name is clicked; the search may return other
            // courses.
            if (course.getName().equals("七年级数学培优VIP课")) {
                row(results, course).performClick();
            }
        }
        // The activity is built from the intent that the search result's click started, then
        // waited on until the syllabus is full.
        return loaded(Robolectric.buildActivity(VipVideoUI.class, started(search, VipVideoUI.class)).setup().get());
    }

    private static VipVideoUI open() throws Exception {
        return loaded(Robolectric.buildActivity(VipVideoUI.class, launched("107")).setup().get());
    }

    private static Intent launched(String courseId) {
        // The intent comes from VipVideoUI.launch itself, caught as the application's next started
        // activity, so the tests use the extras the app sets.
        VipVideoUI.launch(RuntimeEnvironment.getApplication(), courseId);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static VipVideoUI loaded(VipVideoUI ui) throws Exception {
        RecyclerView syllabus = ui.findViewById(R.id.recyclerView);
        // Twelve rows is course 107's full syllabus; other courses never reach that count, so
        // loaded suits only course 107.
        waitUntil(() -> syllabus.getAdapter().getItemCount() == 12);
        return ui;
    }

    private static View rowAt(RecyclerView syllabus, int position) {
        // Without a layout pass no view holders exist, and findViewHolderForAdapterPosition
        // returns null.
        layout(syllabus);
        return syllabus.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertTest(VipVideoUI ui, String url) {
        // Reads EXTRA_URL from the intent this screen started for VipAnswerH5UI.
        assertEquals(url, started(ui, VipAnswerH5UI.class).getStringExtra(VipAnswerH5UI.EXTRA_URL));
    }
}
