/*
 * Drives the home search screen: openSearch opens SearchUI from TabUI and waits for its hot
 * searches, and search types a keyword and fires the IME search action. OrganizationJobsTest
 * reuses both helpers. One test checks course and organisation results, that an empty result
 * leaves the tabs, box and cancel usable, and history kept per user id with the newest first.
 * Another checks that an empty keyword lists all 6 courses and stores nothing, and that clicking a
 * result opens the screen its course kind asks for. A third narrows the list through the
 * four-level category popup.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.HistoryItem;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.ui.course.VipVideoUI;
import com.welvora.zhejiangkoudaishu.utils.HistoryDbUtils;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home search box searches courses and organisations. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends BackendTest {

    @Test
    public void keywordFindsCoursesAndOrganisationsAndIsKeptInHistory() throws Exception {
        logIn("13800000001", "xs123456");
        SearchUI search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The first row holds the hot searches, a list of four words in server order.
        assertEquals(Arrays.asList("数学", "英语语法", "函数", "阅读"), items(list, HotSearchBean.DataBean.class).get(0).getList());

        search(search, "数学");
        waitUntil(() -> courseNames(list).equals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课")));
        // History is kept under the logged-in user's id, "10001".
        assertTrue(HistoryDbUtils.getHistoryNames("10001").contains("数学"));

        search(search, "化学"); // no hit: the empty result leaves the tabs, the search box and 取消 usable
        // A search with no hit shows an empty_tv view instead of rows.
        waitUntil(() -> search.findViewById(R.id.empty_tv) != null);
        View noCourse = search.findViewById(R.id.empty_tv);
        touch(((TabLayout) search.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // Requiring a different empty_tv instance tells the organisation tab's empty view apart
        // from the course tab's.
        waitUntil(() -> search.findViewById(R.id.empty_tv) != null && search.findViewById(R.id.empty_tv) != noCourse);
        search(search, "启明");
        waitUntil(() -> items(list, OrgSearchBean.DataBean.ListBean.class).size() == 1);
        OrgSearchBean.DataBean.ListBean org = items(list, OrgSearchBean.DataBean.ListBean.class).get(0);
        row(list, org).performClick();
        // Clicking the organisation passes its id, "201", to OrganizationUI.
        assertEquals("201", started(search, OrganizationUI.class).getStringExtra(OrganizationUI.EXTRA_ID));

        SearchUI again = openSearch();
        RecyclerView next = again.findViewById(R.id.recyclerView);
        // Each keyword was searched once, and the history lists them newest first: 启明, then 化学,
        // then 数学.
        assertEquals(Arrays.asList("启明", "化学", "数学"), Screens.names(next, HistoryItem.class, item -> item.text));
        search(again, "化学");
        waitUntil(() -> again.findViewById(R.id.empty_tv) != null);
        // Cancel must still finish the screen while the empty result is shown.
        touch(again.findViewById(R.id.tvCancel));
        assertTrue(again.isFinishing());
    }

    /** An empty keyword lists every course and is not kept; a result opens the screen its kind asks for. */
    @Test
    public void resultOpensVipCourseUiOrPaidPageAsTheCourseSays() throws Exception {
        SearchUI search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // No one is logged in here, so history would be kept under "0", and an empty keyword must
        // leave it empty.
        search(search, "");
        waitUntil(() -> courseNames(list).size() == 6);
        assertTrue(HistoryDbUtils.getHistoryNames("0").isEmpty());

        // All three taps use the same list, so each started() check reads the screen that this one
        // click opened: VIP course, paid page, or plain course.
        assertEquals("107", started(tap(search, list, "七年级数学培优VIP课"), VipVideoUI.class).getStringExtra(VipVideoUI.EXTRA_ID));
        assertEquals("101", started(tap(search, list, "七年级数学同步精讲"), PayVideoH5UI.class).getStringExtra(PayVideoH5UI.EXTRA_ID));
        assertEquals("104", started(tap(search, list, "现代文阅读方法"), CourseUI.class).getStringExtra(CourseUI.EXTRA_COURSE_ID));
    }

    /** The category cascade (stage, subject, textbook, grade book) narrows the results to that book's courses. */
    @Test
    public void categoryCascadeNarrowsTheResults() throws Exception {
        SearchUI search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        search(search, "");
        waitUntil(() -> courseNames(list).size() == 6);

        GridView filters = search.findViewById(R.id.gridView);
        // The grid gets no children until it is laid out, so it is laid out by hand before child 1
        // opens the category popup.
        layout(filters);
        filters.getChildAt(1).findViewById(R.id.item).performClick();
        View popup = shadowOf(search.getApplication()).getLatestPopupWindow().getContentView();
        // Each choice loads the next level's options, so the choices must follow this order:
        // stage, subject, textbook, grade book.
        choose(popup, R.id.recyclerViewXd, "初中");
        choose(popup, R.id.recyclerViewXk, "数学");
        choose(popup, R.id.recyclerViewJc, "浙教版");
        choose(popup, R.id.recyclerViewNj, "七年级上册");
        waitUntil(() -> courseNames(list).equals(Arrays.asList("七年级数学同步精讲", "七年级数学培优VIP课")));
    }

    /**
     * Waits until the level's options are loaded and contain the name, then clicks that row; rows
     * are bound to option name strings.
     */
    private static void choose(View popup, int listId, String name) throws Exception {
        RecyclerView options = popup.findViewById(listId);
        waitUntil(() -> options.getAdapter() != null && items(options, String.class).contains(name));
        ViewGroup option = (ViewGroup) row(options, name);
        // The name must be the row's first child, so the click lands on the option the test means.
        assertEquals("the option's first line is its name", name, ((TextView) option.getChildAt(0)).getText().toString());
        option.performClick();
    }

    /** The search screen once its hot searches are shown: their late answer would replace any results. */
    static SearchUI openSearch() throws Exception {
        UserUtils.saveGrade("7", "七年级", 2);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        touch(tab.findViewById(R.id.to_search));
        SearchUI search = Robolectric.buildActivity(SearchUI.class, started(tab, SearchUI.class)).setup().get();
        waitUntil(() -> !items(search.findViewById(R.id.recyclerView), HotSearchBean.DataBean.class).isEmpty());
        return search;
    }

    /**
     * The box is touched before typing. IME_ACTION_SEARCH then starts the search, and an empty
     * keyword is sent as it is.
     */
    static void search(SearchUI search, String keyword) {
        EditText box = search.findViewById(R.id.etSearch);
        touch(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Clicks every row with that name and returns the screen, so the caller can read the started
     * intent. If no row matches, nothing is clicked and the caller's started() check fails.
     */
    private static SearchUI tap(SearchUI search, RecyclerView list, String name) {
        for (CourseSearchBean.DataBean.ListBean course : items(list, CourseSearchBean.DataBean.ListBean.class)) {
            if (course.getName().equals(name)) {
                row(list, course).performClick();
            }
        }
        return search;
    }

    private static List<String> courseNames(RecyclerView list) {
        // Reads only course rows; the hot-search and history rows have other item types and are
        // skipped.
        return Screens.names(list, CourseSearchBean.DataBean.ListBean.class, CourseSearchBean.DataBean.ListBean::getName);
    }

}
