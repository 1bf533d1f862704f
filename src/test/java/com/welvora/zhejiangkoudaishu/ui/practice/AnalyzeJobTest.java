/*
 * Checks the practice tab's learning-analysis entry. For a logged-in user the entry is visible and
 * opens the analysis page at that user's address. A user whose stored grade is 1 first gets a
 * grade picker, whose choice is saved to the user and to the backend, and only then does the same
 * entry open the page.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Learning analysis, switched on by the backend's config; a first grader picks a grade first. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeJobTest extends PracticeTest {

    @Test
    public void analysisOpensTheUsersPage() throws Exception {
        logIn("13800000001", "xs123456");
        PraticeFragment practice = practiceTab();
        View analyze = practice.getView().findViewById(R.id.tvAnalyze);
        assertEquals(View.VISIBLE, analyze.getVisibility());
        tap(analyze);
        AnalyzeH5UI page = next(practice.getActivity(), AnalyzeH5UI.class);
        assertEquals("https://m.app.example/h5/learning-analysis/#/10001", url(page));
    }

    @Test
    public void firstGraderPicksAGradeBeforeTheAnalysis() throws Exception {
        // The grade is set in the users table before login, so the logged-in user carries grade 1.
        server.table("users").getJSONObject(0).fluentPut("grade", "1").fluentPut("grade_name", "一年级");
        logIn("13800000001", "xs123456");
        PraticeFragment practice = practiceTab();
        tap(practice.getView().findViewById(R.id.tvAnalyze));
        ArrayList<View> submit = new ArrayList<>();
        // Polls the latest dialog until a 确定 view shows in it. findViewsWithText appends to
        // submit, so a non-empty list ends the wait.
        waitUntil(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            if (picker != null) {
                picker.getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !submit.isEmpty();
        });
        // While the picker is showing, no page has started.
        assertNull(shadowOf(practice.getActivity()).getNextStartedActivity());
        tap(submit.get(0));
        // The picker's default choice saves grade 5, 五年级, both locally and on the backend.
        waitUntil(() -> "5".equals(UserUtils.getSavedUser().getGrade()));
        assertEquals("五年级", server.table("users").getJSONObject(0).getString("grade_name"));

        tap(practice.getView().findViewById(R.id.tvAnalyze));
        assertEquals(AnalyzeH5UI.class.getName(), nextClass(practice.getActivity()));
    }
}
