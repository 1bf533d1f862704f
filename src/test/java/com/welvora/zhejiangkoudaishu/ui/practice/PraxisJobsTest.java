/*
 * Drives the Practice tab's homework and paper lists from start to finish against the server
 * tables that BackendTest provides. Each test logs in, opens the tab with practiceTab(), picks a
 * list by its model with praxis(), and waits for its titles before tapping. Screens that a tap
 * starts are built with next() and checked by their views or by the address their page loaded
 * last. The H5 page's bridge is called directly, as the page's script would call it, and
 * receiveResult hands one screen's result back to the screen that started it. Titles are compared
 * as ordered lists, so rows in a different order fail the test.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.course.CourseVideoUI;
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraxisFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.List;

/** Homework and papers from the Practice tab, answered in their H5 page, and the result of a submitted one. */
@RunWith(RobolectricTestRunner.class)
public class PraxisJobsTest extends PracticeTest {

    @Test
    public void homeworkIsAnsweredInItsPageThenLeavesTheToDoList() throws Exception {
        logIn("13800000001", "xs123456");
        PraxisFragment homework = praxis(practiceTab(), 1);
        RecyclerView list = homework.getView().findViewById(R.id.recyclerView);
        // The to-do list must hold its one row before tapItem reads the holder at position 0.
        waitUntil(() -> titles(list).equals(asList("有理数的加减法 课后作业")));

        tapItem(list, 0);
        PracticeH5UI page = next(homework.getActivity(), PracticeH5UI.class);
        // The address carries paper 201 and user 10001, the same ids the results row below uses
        // for this login.
        assertEquals("https://m.app.example/h5/homework/#/answer/201/10001", url(page));
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. idle() runs
        // what it posts, and idleFor moves the clock forward 3.5 s, which the timer shows as 00:03
        // because it counts whole seconds only.
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), url(page));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", ((TextView) page.findViewById(R.id.tv_right)).getText().toString());

        // The object the page registered under the name "android" is fetched and called the way
        // the page's script would call it.
        PracticeH5UI.JavaScriptBridge bridge = (PracticeH5UI.JavaScriptBridge) shadowOf(web(page)).getJavascriptInterface("android");
        bridge.openTopicList("[{\"num\":\"1\",\"answer\":\"A\"},{\"num\":\"2\",\"answer\":\"\"}]");
        // The intent is peeked rather than taken, so it stays in place for next() and can be
        // handed back with the topic list's result.
        Intent topicsIntent = shadowOf(page).peekNextStartedActivityForResult().intent;
        TopicListUI topics = next(page, TopicListUI.class);
        tapItem(topics.findViewById(R.id.recyclerView), 1);
        shadowOf(page).receiveResult(topicsIntent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // Tapping position 1, the row for num "2", makes the page load dataChangeFn with 2.
        assertEquals("javascript:dataChangeFn(2)", url(page));

        bridge.requestSubmitAnswer("");
        shadowOf(Looper.getMainLooper()).idle();
        // The 3 passed to submitAnswer matches the 00:03 on the timer and the row's use_time of 3.
        assertEquals("javascript:submitAnswer(3)", url(page));
        // the page hands the answers to the maker's server itself, then tells the app
        server.table("results").add(JSONObject.parseObject("{\"paper_id\":201,\"group_id\":1,\"user_id\":10001,"
                + "\"answers\":[1,2,1,1],\"use_time\":3,\"update_num\":0}"));
        bridge.submitSuccess("");
        // submitSuccess closes the page, and the to-do list then ends up empty.
        assertTrue(page.isFinishing());
        waitUntil(() -> titles(list).isEmpty());
    }

    @Test
    public void submittedHomeworkShowsItsResultBesideTheClass() throws Exception {
        logIn("13800000001", "xs123456");
        PraxisFragment homework = praxis(practiceTab(), 1);
        RecyclerView list = homework.getView().findViewById(R.id.recyclerView);
        // the to-do list first, as a user sees it: its answer coming after the done list's would replace it
        waitUntil(() -> titles(list).equals(asList("有理数的加减法 课后作业")));
        // tvFinish switches the same RecyclerView to the done list, so `list` now shows those
        // rows.
        tap(homework.getView().findViewById(R.id.tvFinish));
        waitUntil(() -> titles(list).equals(asList("正数和负数 课后作业", "一般现在时 课后作业")));
        tapItem(list, 0);

        // The four figures are the user's and the group's accuracy and time, as the result screen
        // shows them for the first done homework.
        PraxisResultUI result = next(homework.getActivity(), PraxisResultUI.class);
        TextView accuracy = result.findViewById(R.id.tv_accuracy);
        waitUntil(() -> "75%".contentEquals(accuracy.getText()));
        assertEquals("3", text(result, R.id.tv_right_num));
        assertEquals("7分0秒", text(result, R.id.tv_use_time));
        assertEquals("50%", text(result, R.id.tv_group_accuracy));
        assertEquals("8分30秒", text(result, R.id.tv_group_use_time));

        // Answer position 2 opens the analysis of question 3, the last part of the address.
        tapItem(result.findViewById(R.id.rv_answer), 2);
        TopicAnalyzeUI analysis = next(result, TopicAnalyzeUI.class);
        assertEquals("https://m.app.example/h5/homework/#/analysis/202/10001/3", url(analysis));

        RecyclerView points = result.findViewById(R.id.rv_analyze);
        Screens.layout(points);
        // The videos are a RecyclerView nested inside the first knowledge-point row, so the outer
        // list is laid out first to have that row bound.
        RecyclerView videos = points.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        tapItem(videos, 0);
        // The first video opens the paid H5 player and the second opens CourseVideoUI. nextClass
        // reads only the class, so neither screen is built.
        assertEquals(PayVideoH5UI.class.getName(), nextClass(result));
        tapItem(videos, 1);
        assertEquals(CourseVideoUI.class.getName(), nextClass(result));

        tap(result.tvCorrect);
        // Correcting asks for confirmation in a popup window, and only after confirm is the update
        // page started.
        shadowOf(result.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        PracticeH5UI correction = next(result, PracticeH5UI.class);
        assertEquals("https://m.app.example/h5/homework/#/update/202/10001", url(correction));
    }

    /**
     * The date range from SelectTimeUI (from the first page, after more were loaded) and the to-do / done switch
     * narrow the list; papers are a list of their own.
     */
    @Test
    public void dateRangeAndDoneFilterNarrowTheList() throws Exception {
        // Ten extra done papers, paper_id 901 to 910, are added. Day 1, for example, gives paper
        // 901 dated 2024-01-11, so all ten fall in January, outside the March range chosen below.
        for (int day = 1; day <= 10; day++) {
            server.table("papers").add(JSONObject.parseObject("{\"paper_id\":" + (900 + day) + ",\"user_id\":10001,"
                    + "\"result_type\":2,\"title\":\"寒假作业 " + day + "\",\"create_time\":\"2024-01-" + (10 + day) + " 18:00\"}"));
        }
        logIn("13800000001", "xs123456");
        PraticeFragment practice = practiceTab();
        PraxisFragment homework = praxis(practice, 1);
        RecyclerView list = homework.getView().findViewById(R.id.recyclerView);
        // The first load stops at ten rows, and the pull-up must bring the list to eleven. This
        // shows the date filter below also resets to the first page.
        waitUntil(() -> titles(list).size() == 10);
        Screens.pullUp(homework.getView().findViewById(R.id.refreshLayout), list);
        waitUntil(() -> titles(list).size() == 11);

        tap(homework.getView().findViewById(R.id.ivCalendar));
        SelectTimeUI time = next(homework.getActivity(), SelectTimeUI.class);
        // The wheels are set to 2024-03-01 as the start, and end_tv moves the next turn to the
        // range's end.
        turnWheels(time, 2024, 3, 1);
        tap(time.findViewById(R.id.end_tv));
        turnWheels(time, 2024, 3, 12);
        tap(time.findViewById(R.id.confirm));
        // Of all the to-do and done rows, only this homework falls between 1 and 12 March and is
        // still to do.
        waitUntil(() -> titles(list).equals(asList("有理数的加减法 课后作业")));

        tap(homework.getView().findViewById(R.id.tvFinish));
        waitUntil(() -> titles(list).equals(asList("正数和负数 课后作业")));

        // Model 2 is the papers list. It keeps its own rows, which the homework list's date range
        // and switch leave alone.
        RecyclerView papers = praxis(practice, 2).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> titles(papers).equals(asList("七年级数学第一单元测试卷")));
    }

    /**
     * Searches the Practice tab's child fragments for the list with this model field. In these
     * tests 1 is homework and 2 is papers, and it fails if that list hasn't been created.
     */
    static PraxisFragment praxis(PraticeFragment practice, int model) {
        for (Fragment fragment : practice.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PraxisFragment && ((PraxisFragment) fragment).model == model) {
                return (PraxisFragment) fragment;
            }
        }
        throw new AssertionError("no list of model " + model);
    }

    /**
     * Titles come from the adapter's PracticeBean items in list order, so an empty list gives an
     * empty list.
     */
    static List<String> titles(RecyclerView list) {
        return Screens.names(list, PracticeBean.class, PracticeBean::getTitle);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns the date picker's year, month and day wheels as a finger would. */
    private static void turnWheels(SelectTimeUI time, int... values) {
        ViewGroup container = time.findViewById(R.id.ll_container);
        // The wheels sit in the container's last child, one wheel per child: year, then month,
        // then day.
        ViewGroup wheels = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        for (int i = 0; i < values.length; i++) {
            // setValueInternal is called with true, as a finger's turn would call it, so the
            // picker's change listener fires. Calling setValue would not fire it.
            ReflectionHelpers.callInstanceMethod(wheels.getChildAt(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
    }
}
