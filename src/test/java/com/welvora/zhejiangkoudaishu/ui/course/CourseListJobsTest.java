/*
 * Tests how home sections and subject icons open filtered course lists. The first test adds nine
 * free grade-7 courses and opens the 免费好课 section. It checks that the list loads 10 courses, then
 * 12 after a pull-up, and that a type filter narrows it to two. The second test opens the second
 * subject, filters to an empty result and back, and narrows the list by a chapter from the drawer.
 * filterByType works on the filter popup the last touch opened.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.pullUp;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.CourseListBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.beans.home.TitleItem;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home course sections and subject icons open filtered course lists. */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobsTest extends BackendTest {

    @Test
    public void freeCoursesListLoadsMoreAndFiltersByType() throws Exception {
        // The ids run from "901" for i = 1 to "909" for i = 9.
        for (int i = 1; i <= 9; i++) {
            server.table("courses").add(JSONObject.parseObject("{\"id\":\"90" + i + "\",\"name\":\"免费练习课" + i
                    + "\",\"course_class\":\"数学\",\"price\":\"0\",\"onlyVipWatch\":1,\"grade\":\"7\",\"type\":\"sync\"}"));
        }
        TabUI tab = home();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        waitUntil(() -> titles(home).contains("免费好课"));
        // Each row titled 免费好课 is scrolled into view and clicked.
        for (TitleItem title : items(home, TitleItem.class)) {
            if (title.title.equals("免费好课")) {
                row(home, title).performClick();
            }
        }
        CourseListUI list = Robolectric.buildActivity(CourseListUI.class, started(tab, CourseListUI.class)).setup().get();
        RecyclerView courses = list.findViewById(R.id.recyclerView);
        // The first page holds 10 courses.
        waitUntil(() -> names(courses).size() == 10);
        // pullUp loads the next page, bringing the list to 12 courses.
        pullUp(list.findViewById(R.id.refreshLayout), courses);
        waitUntil(() -> names(courses).size() == 12);
        // The first three names are courses already on the server, not the nine added here.
        assertEquals(Arrays.asList("现代文阅读方法", "高一物理力学入门", "七年级数学培优VIP课"), names(courses).subList(0, 3));

        GridView filters = list.findViewById(R.id.grid_view);
        layout(filters);
        assertEquals("综合排序", ((TextView) filters.getChildAt(0).findViewById(R.id.filter_tv)).getText().toString());
        // touch fails unless the tap reaches the third filter cell, which opens the type popup.
        touch(filters.getChildAt(2).findViewById(R.id.item));
        filterByType(list, 2);
        waitUntil(() -> names(courses).equals(Arrays.asList("七年级英语语法专题", "现代文阅读方法")));
    }

    @Test
    public void subjectListNarrowsByChapterFromTheDrawer() throws Exception {
        TabUI tab = home();
        RecyclerView home = tab.findViewById(R.id.home_rv);
        waitUntil(() -> !items(home, SubjectBean.class).isEmpty());
        // The subject icons sit in a RecyclerView inside the first subject row of the home feed;
        // the test clicks the second icon.
        RecyclerView subjects = row(home, items(home, SubjectBean.class).get(0)).findViewById(R.id.recyclerView);
        row(subjects, items(subjects, SubjectBean.DataBean.class).get(1)).performClick();
        SubjectUI subject = Robolectric.buildActivity(SubjectUI.class, started(tab, SubjectUI.class)).setup().get();
        RecyclerView courses = subject.findViewById(R.id.recyclerView);
        waitUntil(() -> names(courses).equals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课")));

        touch(subject.findViewById(R.id.tvFilter));
        filterByType(subject, 2); // no special course here: the empty result leaves the filter bar usable
        // The empty view appears once the type at position 2 finds no course.
        waitUntil(() -> subject.findViewById(R.id.empty_tv) != null);
        touch(subject.findViewById(R.id.tvFilter));
        filterByType(subject, 0);
        waitUntil(() -> names(courses).size() == 2);
        // The list button opens the drawer of chapters; choosing the first chapter leaves one
        // course.
        touch(subject.findViewById(R.id.tvList));
        RecyclerView drawer = subject.findViewById(R.id.recyclerViewDr);
        waitUntil(() -> items(drawer, CourseListBean.DataBean.ListBean.class).size() == 2);
        row(drawer, items(drawer, CourseListBean.DataBean.ListBean.class).get(0)).performClick();
        waitUntil(() -> names(courses).equals(Arrays.asList("七年级数学同步精讲")));
    }

    /** In the filter popup just opened, the course type at this position, then 确定. */
    private static void filterByType(Activity screen, int position) throws Exception {
        // The popup is the latest one the application recorded, so this must follow the touch that
        // opened it.
        View popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        GridView types = popup.findViewById(R.id.grid_type);
        // The types load asynchronously; the test waits for all three before choosing one.
        waitUntil(() -> types.getAdapter().getCount() == 3);
        // A GridView has no children until it is laid out, so getChildAt would return null.
        layout(types);
        // The position is passed as the item id too.
        types.performItemClick(types.getChildAt(position), position, position);
        popup.findViewById(R.id.ok_tv).performClick();
    }

    private static TabUI home() {
        // Saves grade 7 before the tabs load, so the home feed shows grade 7's sections.
        UserUtils.saveGrade("7", "七年级", 2);
        return Robolectric.buildActivity(TabUI.class).setup().get();
    }

    private static List<String> titles(RecyclerView list) {
        return Screens.names(list, TitleItem.class, title -> title.title);
    }

    /**
     * Lists the names of the course rows in the list, skipping items of other types.
     */
    private static List<String> names(RecyclerView list) {
        return Screens.names(list, CourseSearchBean.DataBean.ListBean.class, CourseSearchBean.DataBean.ListBean::getName);
    }
}
