/*
 * Robolectric tests that drive the single-video screen and the course catalogue against the fake
 * backend of BackendTest. Each test seeds or edits rows in the server tables, builds an activity,
 * and waits with waitUntil for the asynchronous responses to reach the views. It then checks text,
 * visibility and the rows the screens wrote back. Playback depends on ShadowMediaPlayer having
 * media info registered for the exact address the player is given. openVideo opens video 5
 * directly, while other tests go through openFromHome; state and indicator read views that exist
 * only after layout or as the refresh header.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import static com.welvora.zhejiangkoudaishu.ui.course.CourseJobsTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * A single video plays only when it is bought or enrolled (`expire` "1"): play, favourite and share, and enrolling in
 * a free video, here and in the course catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoUITest extends BackendTest {
    @Test
    public void onlyABoughtVideoPlays() throws Exception {
        logIn("13800000001", "xs123456");
        // No purchase row exists yet, so the screen offers 购买 and keeps the cover over the player.
        SingleVideoUI unbought = openVideo();
        assertEquals("购买", ((TextView) unbought.findViewById(R.id.start_study_tv)).getText().toString());
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.course_cover_iv).getVisibility());
        // Both labels are joined with " / " so that one assertion checks the rating line and the
        // teacher line together.
        assertEquals("好评率98% 0人评价 / 七年级 | 王老师", ((TextView) unbought.findViewById(R.id.evaluate)).getText() + " / "
                + ((TextView) unbought.findViewById(R.id.teacher_name)).getText());

        // The purchase is added after the first screen loaded, so a second, fresh screen is opened
        // to read the new state; the row's video_id "5" matches the id openVideo passes.
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        SingleVideoUI bought = openVideo();
        assertEquals("开始学习", ((TextView) bought.findViewById(R.id.start_study_tv)).getText().toString());
        assertEquals(View.GONE, bought.findViewById(R.id.course_cover_iv).getVisibility());
        assertEquals(View.VISIBLE, bought.findViewById(R.id.video).getVisibility());
        // A volume key must be handled without closing the video screen.
        bought.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(bought.isFinishing());
    }

    @Test
    public void boughtVideoPlaysIsKeptAsFavouriteAndShared() throws Exception {
        logIn("13800000001", "xs123456");
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        String address = "https://video.app.example/course/101/5.mp4";
        // Registers a 2000 ms clip with no preparation delay; without an entry for this address
        // the shadow player cannot prepare and isPlaying never turns true.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(2000, 0));
        SingleVideoUI ui = openFromHome("有理数的加减法", SingleVideoUI.class);
        AliyunVodPlayerView player = ui.findViewById(R.id.video);
        waitUntil(() -> player.isPlaying());
        // The back icon stays hidden while the video plays.
        assertEquals(View.GONE, ui.findViewById(R.id.back_iv).getVisibility());
        // Three seconds of main-looper time outlasts the 2000 ms clip, so playback ends and the
        // back icon returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.back_iv).getVisibility());

        ImageView favourite = ui.findViewById(R.id.collect_iv);
        ui.findViewById(R.id.collect_ll).performClick();
        // The icon is compared by the resource its drawable was created from, as the shadow
        // records it; the wait covers the favourite request's round trip.
        waitUntil(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.collect_check);
        TextView label = ui.findViewById(R.id.collect_tv);
        assertEquals("已收藏", label.getText().toString());
        assertTrue(ShadowToast.showedToast("收藏成功"));
        // The server row proves the favourite reached the backend, not only the icon; the second
        // click below must remove it again.
        assertEquals("5", ((JSONObject) server.table("favorites").get(0)).getString("resource_id"));
        ui.findViewById(R.id.collect_ll).performClick();
        waitUntil(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.course_collect);
        assertEquals("收藏", label.getText().toString());
        assertTrue(ShadowToast.showedToast("已取消收藏"));
        assertEquals(0, server.table("favorites").size());

        ui.findViewById(R.id.share_iv).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share dialog's custom title carries the video title and its address on two lines.
        assertEquals("有理数的加减法\n" + address, ((TextView) shadowOf(board).getCustomTitleView()).getText().toString());
    }

    @Test
    public void freeVideoIsEnrolledThenPlays() throws Exception {
        logIn("13800000001", "xs123456");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.app.example/course/104/2.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        SingleVideoUI ui = openFromHome("记叙文的六要素", SingleVideoUI.class);
        TextView start = ui.findViewById(R.id.start_study_tv);
        // A free video that is not yet enrolled shows 报名 once its detail arrives.
        waitUntil(() -> "报名".contentEquals(start.getText()));
        start.performClick();
        waitUntil(() -> "开始学习".contentEquals(start.getText()));
        // Index 0, because this test added no purchase before enrolling; the enrol click wrote
        // video 2.
        assertEquals("2", ((JSONObject) server.table("purchases").get(0)).getString("video_id"));
        // A second click on the same button, now showing 开始学习, starts playback.
        start.performClick();
        AliyunVodPlayerView player = ui.findViewById(R.id.video);
        waitUntil(() -> player.isPlaying());

        CourseCatalogUI catalogue = Robolectric.buildActivity(CourseCatalogUI.class,
                new Intent().putExtra(CourseCatalogUI.EXTRA_COURSE_ID, "101")).setup().get();
        ListView videos = catalogue.findViewById(R.id.lvCourseList);
        TextView teacher = catalogue.findViewById(R.id.teacher_name);
        // Waits for all three rows and the teacher line, so the rows and the header come from the
        // same response.
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 3 && teacher.length() > 0);
        TextView enrol = state(videos, 1);
        TabLayout tabs = catalogue.findViewById(R.id.tab_layout);
        assertEquals("目录 简介 评价", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals("好评率0 2人评价 / 王老师 | 共2节", ((TextView) catalogue.findViewById(R.id.evaluate)).getText() + " / "
                + teacher.getText());
        assertEquals("报名", enrol.getText().toString());
        enrol.performClick();
        // The row is looked up again rather than reusing enrol, because the list rebinds its row
        // views after the change.
        waitUntil(() -> "观看".contentEquals(state(videos, 1).getText()));
        // Index 1: the catalogue's enrolment is this test's second purchase, after the one for
        // video 2.
        assertEquals("1", ((JSONObject) server.table("purchases").get(1)).getString("video_id"));
    }

    @Test
    public void catalogueRefreshShowsTheCourseAsItIsNowAndStops() throws Exception {
        CourseCatalogUI catalogue = Robolectric.buildActivity(CourseCatalogUI.class,
                new Intent().putExtra(CourseCatalogUI.EXTRA_COURSE_ID, "101")).setup().get();
        TextView title = catalogue.findViewById(R.id.course_title);
        waitUntil(() -> title.length() > 0);
        // The course name changes on the server after the first load, so only a real reload can
        // show it.
        for (Object course : server.table("courses")) {
            if ("101".equals(((JSONObject) course).getString("id"))) {
                ((JSONObject) course).put("name", "七年级数学（新版）");
            }
        }
        SmartRefreshLayout refresh = catalogue.findViewById(R.id.course_refresh);
        refresh.autoRefresh();
        // Both conditions are needed: the new name proves the data was fetched again, and 刷新完成
        // proves the spinner stopped.
        waitUntil(() -> "七年级数学（新版）".contentEquals(title.getText()) && "刷新完成".contentEquals(indicator(refresh).getText()));
        // A single child in the web_view container shows the reload added no second view beside
        // the first.
        assertEquals(1, ((ViewGroup) catalogue.findViewById(R.id.web_view)).getChildCount());
    }

    /** The catalogue did not come (here, no such course): reviews pulled on their tab find nothing to load and stop. */
    @Test
    public void reviewsPulledWithoutTheCatalogueStopRefreshing() throws Exception {
        CourseCatalogUI catalogue = Robolectric.buildActivity(CourseCatalogUI.class,
                new Intent().putExtra(CourseCatalogUI.EXTRA_COURSE_ID, "999")).setup().get();
        // The unknown course 999 brings the server's error toast, so the catalogue never loaded.
        waitUntil(() -> ShadowToast.showedToast("记录不存在"));
        ((TabLayout) catalogue.findViewById(R.id.tab_layout)).getTabAt(2).select();
        SmartRefreshLayout reviews = catalogue.findViewById(R.id.comment_refresh);
        reviews.autoRefresh();
        // The header is read after a single idle with no waitUntil, so the refresh must finish
        // without waiting on a later response.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("刷新完成", indicator(reviews).getText().toString());
    }

    /** The refresh layout's header, which tells the user whether it is still refreshing. */
    private static TextView indicator(SmartRefreshLayout refresh) {
        // Relies on the header being the layout's first child and a TextView; any other header
        // type would fail the cast.
        return (TextView) refresh.getChildAt(0);
    }

    /** The Watch / Buy / Enrol button of a catalogue row, the list laid out on a phone-sized screen. */
    private static TextView state(ListView videos, int row) {
        // An exact 1080 by 1920 measure and layout make the ListView create its row views, and
        // before layout getChildAt returns null. Child indexes equal row numbers only while the
        // list is scrolled to its top.
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 1920);
        return videos.getChildAt(row).findViewById(R.id.study_state);
    }

    private static SingleVideoUI openVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoUI.class);
        // Video id "5", the id the purchase rows in these tests name.
        intent.putExtra(SingleVideoUI.COURSE_ID, "5");
        final SingleVideoUI ui = Robolectric.buildActivity(SingleVideoUI.class, intent).setup().get();
        final TextView title = ui.findViewById(R.id.course_title);
        // Returns only once the detail response has filled in the title.
        waitUntil(() -> "有理数的加减法".contentEquals(title.getText()));
        return ui;
    }
}
