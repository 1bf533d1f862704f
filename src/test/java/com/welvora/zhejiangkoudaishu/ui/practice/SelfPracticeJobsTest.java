/*
 * Walks the self-test bank for a VIP login, from the home feed's function icon 1 for the grade
 * saved as "10" ("高一"), through courses and chapters to a chapter's H5 test page. From the courses
 * screen it then opens the records list, reads the second record's report card, opens one
 * question's analysis and finally the correction page. Each step waits for the list's adapter to
 * fill before tapping, and checks pages by the address their WebView loaded last.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-test bank, for VIP members. */
@RunWith(RobolectricTestRunner.class)
public class SelfPracticeJobsTest extends PracticeTest {

    @Test
    public void vipMemberTestsAChapterAndReadsARecordsReport() throws Exception {
        logIn("13800000002", "vip123456");
        SelfPracticeCourseUI courses = next(tapHomeIcon("10", "高一", 1), SelfPracticeCourseUI.class);
        RecyclerView grid = courses.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        tapItem(grid, 0);

        SelfPracticePointUI chapters = next(courses, SelfPracticePointUI.class);
        ListView tree = chapters.findViewById(R.id.exListView);
        waitUntil(() -> tree.getAdapter() != null);
        // After clicks at positions 0 and 1, the expandable list's adapter holds four rows.
        tree.performItemClick(null, 0, 0);
        tree.performItemClick(null, 1, 1);
        assertEquals(4, tree.getAdapter().getCount());
        // getView builds row 2 directly, so its title can be clicked without a layout pass of the
        // ListView.
        tree.getAdapter().getView(2, null, tree).findViewById(R.id.tvTitle).performClick();
        assertEquals("https://m.app.example/h5/self-test/#/answer/3/10002", url(next(chapters, PracticeH5UI.class)));

        tap(courses.findViewById(R.id.ll_right));
        SelfPracticeRecordUI records = next(courses, SelfPracticeRecordUI.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        waitUntil(() -> recordList.getAdapter().getItemCount() == 2);
        tapItem(recordList, 1);

        AnswerUI report = next(records, AnswerUI.class);
        RecyclerView card = report.findViewById(R.id.recyclerView);
        // Position 1 of the eight-item card holds the summary of accuracy and question count, and
        // position 5 holds a question number. The analysis that number opens ends in question 2.
        waitUntil(() -> card.getAdapter().getItemCount() == 8);
        Screens.layout(card);
        assertEquals("75%", text(card, 1, R.id.tv_accuracy));
        assertEquals("3", text(card, 1, R.id.tv_ques_num));
        card.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_number).performClick();
        assertEquals("https://m.app.example/h5/self-test/#/analysis/501/10002/2", url(next(report, TopicAnalyzeUI.class)));

        tap(report.tvCorrect);
        tap(shadowOf(report.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
        assertEquals("https://m.app.example/h5/self-test/#/correct/501/10002", url(next(report, PracticeH5UI.class)));
    }

    /**
     * Reads a text from a laid-out holder. The caller must lay the list out first, or the holder
     * is null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
