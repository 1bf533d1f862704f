package com.welvora.zhejiangkoudaishu.ui.course;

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

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Job 13: a course's detail from its card on the home feed, with its catalogue's locks (gate G5), intro and reviews;
 * job 14: a catalogue video plays in CourseVideoUI when unlocked (gate G6).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends BackendTest {

    @Test
    public void courseDetailShowsLockedCatalogueIntroAndReviews() throws Exception {
        logIn("13800000001", "xs123456");
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        CourseUI course = open(tapHomeCard("七年级数学同步精讲"));

        RecyclerView catalogue = course.findViewById(R.id.recyclerView);
        waitUntil(() -> catalogue.getAdapter().getItemCount() == 3);
        layOut(catalogue);
        catalogue.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(course).getNextStartedActivity());
        assertEquals(View.VISIBLE, course.findViewById(R.id.llCover).getVisibility());
        course.findViewById(R.id.ivGo).performClick();
        assertEquals(SuperVipH5UI.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        catalogue.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = shadowOf(course).getNextStartedActivity();
        assertEquals(CourseVideoUI.class.getName(), play.getComponent().getClassName());
        assertEquals("5", play.getStringExtra(VideoUI.EXTRA_VIDEO_ID));

        FrameLayout intro = course.findViewById(R.id.webView);
        waitUntil(() -> intro.getChildCount() > 0);
        assertEquals("https://m.app.example/h5/course-intro/#/101", ((WebView) intro.getChildAt(0)).getUrl());

        ListView reviews = course.findViewById(R.id.listView);
        waitUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 3);

        // A review is written on a video's page and then shows among the course's reviews.
        CourseVideoUI video = open(play);
        ListView videoReviews = video.findViewById(R.id.listView);
        waitUntil(() -> videoReviews.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        videoReviews.findViewById(R.id.commit).performClick();
        assertEquals("评价不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) videoReviews.findViewById(R.id.input_et)).setText("加减法的口诀很好记");
        View stars = videoReviews.findViewById(R.id.rb);
        layOut(videoReviews);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        videoReviews.findViewById(R.id.commit).performClick();
        waitUntil(() -> server.table("comments").size() == 4);

        ((SmartRefreshLayout) reviews.getParent()).autoRefresh();
        waitUntil(() -> reviews.getAdapter().getCount() == 4);
        UserCommentBean.DataBean.CommentData newest = (UserCommentBean.DataBean.CommentData) reviews.getAdapter().getItem(1);
        assertEquals("加减法的口诀很好记", newest.getContent());
        assertEquals("5", newest.getStar());
    }

    @Test
    public void catalogueVideoPlaysWhenUnlockedAndShowsItsCoverWhenLocked() throws Exception {
        logIn("13800000001", "xs123456");
        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.app.example/course/101/5.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        CourseVideoUI.start(RuntimeEnvironment.getApplication(), "5", "101");
        CourseVideoUI video = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AliyunVodPlayerView player = video.findViewById(R.id.video);
        waitUntil(() -> player.isPlaying());

        RecyclerView catalogue = video.findViewById(R.id.recyclerView);
        waitUntil(() -> catalogue.getAdapter().getItemCount() == 3);
        layOut(catalogue);
        catalogue.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> video.findViewById(R.id.llCover).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, player.getVisibility());
        assertFalse(player.isPlaying());
    }

    /** Opens the tabs as a logged-in user of grade 7 and taps the home feed's card of that title: the screen it starts. */
    static Intent tapHomeCard(String title) throws Exception {
        UserUtils.saveGrade("7", "七年级", 2);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        List<?> items = ((MultiTypeAdapter) home.getAdapter()).getItems();
        waitUntil(() -> position(items, title) >= 0);
        int position = position(items, title);
        home.scrollToPosition(position);
        layOut(home);
        shadowOf(tab).clearNextStartedActivities();
        home.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(tab).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static int position(List<?> items, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof HomeCourseBean.DataBean.ListBean
                    && title.equals(((HomeCourseBean.DataBean.ListBean) items.get(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
