/*
 * Tests a course's page and the course video page for a logged-in user who has bought video 5. The
 * first test covers the catalogue's locked and unlocked entries, the intro web page and the
 * reviews. It then writes a review on the video page and finds it among the course's reviews after
 * a refresh. The second test plays the bought video and shows the cover when a locked entry is
 * chosen. openFromHome is shared with other tests. It saves grade 7, opens the tabs, taps the home
 * card with the given title and builds the screen that card starts.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.my.SuperVipH5UI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * A course's detail from its card on the home feed, with its catalogue's locks, intro and reviews; a catalogue video
 * plays in CourseVideoUI when unlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends BackendTest {

    @Test
    public void courseDetailShowsLockedCatalogueIntroAndReviews() throws Exception {
        logIn("13800000001", "xs123456");
        // This purchase unlocks video 5 for the user, and the third catalogue entry opens it.
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        CourseUI course = openFromHome("七年级数学同步精讲", CourseUI.class);

        RecyclerView catalogue = course.findViewById(R.id.recyclerView);
        waitUntil(() -> catalogue.getAdapter().getItemCount() == 3);
        layout(catalogue);
        // The second entry is locked: it starts no screen and shows the cover instead.
        catalogue.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(course).getNextStartedActivity());
        assertEquals(View.VISIBLE, course.findViewById(R.id.llCover).getVisibility());
        course.findViewById(R.id.ivGo).performClick();
        started(course, SuperVipH5UI.class);
        // The third entry is the bought video, so it opens CourseVideoUI with video id "5".
        catalogue.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = started(course, CourseVideoUI.class);
        assertEquals("5", play.getStringExtra(VideoUI.EXTRA_VIDEO_ID));

        FrameLayout intro = course.findViewById(R.id.webView);
        // The intro's WebView is added to the frame later, so the test waits for the first child.
        waitUntil(() -> intro.getChildCount() > 0);
        // The intro URL ends with the course id, 101.
        assertEquals("https://m.app.example/h5/course-intro/#/101", ((WebView) intro.getChildAt(0)).getUrl());

        ListView reviews = course.findViewById(R.id.listView);
        waitUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 3);

        // A review is written on a video's page and then shows among the course's reviews.
        CourseVideoUI video = Robolectric.buildActivity(CourseVideoUI.class, play).setup().get();
        ListView videoReviews = video.findViewById(R.id.listView);
        // The review header may not exist yet, so the test checks it is there before reading
        // "0人评价".
        waitUntil(() -> videoReviews.findViewById(R.id.user_comment_count) != null
                && "0人评价".contentEquals(((TextView) videoReviews.findViewById(R.id.user_comment_count)).getText()));
        assertEquals(View.VISIBLE, videoReviews.findViewById(R.id.container).getVisibility());
        videoReviews.findViewById(R.id.commit).performClick();
        // Committing with empty text is refused with a toast and adds nothing.
        assertEquals("评价不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) videoReviews.findViewById(R.id.input_et)).setText("加减法的口诀很好记");
        View stars = videoReviews.findViewById(R.id.rb);
        layout(videoReviews);
        // A release one pixel inside the right edge of the rating bar sets its highest rating,
        // which is later read back as star "5".
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        videoReviews.findViewById(R.id.commit).performClick();
        // Three reviews were there before, so a fourth row means the review was saved.
        waitUntil(() -> server.table("comments").size() == 4);

        ((SmartRefreshLayout) reviews.getParent()).autoRefresh();
        waitUntil(() -> reviews.getAdapter().getCount() == 4);
        // The new review is read from adapter position 1.
        UserCommentBean.DataBean.CommentData newest = (UserCommentBean.DataBean.CommentData) reviews.getAdapter().getItem(1);
        assertEquals("加减法的口诀很好记", newest.getContent());
        assertEquals("5", newest.getStar());
    }

    @Test
    public void catalogueVideoPlaysWhenUnlockedAndShowsItsCoverWhenLocked() throws Exception {
        logIn("13800000001", "xs123456");
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        // The clip must be registered before the video screen is built, or the player would have
        // nothing to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.app.example/course/101/5.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // start queues its intent on the application, so the test builds the video screen from the
        // application's next started activity.
        CourseVideoUI.start(RuntimeEnvironment.getApplication(), "5", "101");
        CourseVideoUI video = Robolectric.buildActivity(CourseVideoUI.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AliyunVodPlayerView player = video.findViewById(R.id.video);
        waitUntil(() -> player.isPlaying());

        RecyclerView catalogue = video.findViewById(R.id.recyclerView);
        waitUntil(() -> catalogue.getAdapter().getItemCount() == 3);
        layout(catalogue);
        // Choosing the locked second entry hides and stops the player and shows the cover.
        catalogue.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> video.findViewById(R.id.llCover).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, player.getVisibility());
        assertFalse(player.isPlaying());
    }

    /** Opens the tabs as a logged-in user of grade 7, taps the home feed's card of that title and opens the screen it starts. */
    static <T extends Activity> T openFromHome(String title, Class<T> screen) throws Exception {
        // The home feed is loaded for the saved grade, so grade 7's cards appear.
        UserUtils.saveGrade("7", "七年级", 2);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        // card returns null until the feed has loaded a card with this title, which keeps
        // waitUntil polling.
        waitUntil(() -> card(home, title) != null);
        // Starts queued during setup are dropped so that started sees the card's screen.
        shadowOf(tab).clearNextStartedActivities();
        // row scrolls the card into view and lays it out, so it has a view to click.
        row(home, card(home, title)).performClick();
        return Robolectric.buildActivity(screen, started(tab, screen)).setup().get();
    }

    /**
     * Finds the home feed card whose name equals the title, or returns null when there is none.
     */
    private static HomeCourseBean.DataBean.ListBean card(RecyclerView home, String title) {
        for (HomeCourseBean.DataBean.ListBean card : items(home, HomeCourseBean.DataBean.ListBean.class)) {
            if (title.equals(card.getName())) {
                return card;
            }
        }
        return null;
    }
}
