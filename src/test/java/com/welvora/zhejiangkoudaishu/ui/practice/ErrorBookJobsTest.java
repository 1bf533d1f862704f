/*
 * Checks the error book opened from the practice tab: subjects on top, each subject's knowledge
 * points as groups below, and a keyword search. Tapping an item opens a detail page whose address
 * ends in that item's path. A parent account starts empty and shows a child's points once that
 * child is picked from the title's popup.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The error book, by subject and knowledge point, searched by keyword; a parent's, for a child. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookJobsTest extends PracticeTest {

    @Test
    public void errorBookListsEachSubjectsPointsAndFindsThemByKeyword() throws Exception {
        logIn("13800000001", "xs123456");
        assertEquals(ErrorListUI.class.getName(), nextClass(tapHomeIcon("7", "七年级", 2)));
        PraticeFragment practice = practiceTab();
        tap(practice.getView().findViewById(R.id.tvErrorList));
        ErrorListUI book = next(practice.getActivity(), ErrorListUI.class);
        RecyclerView subjects = book.findViewById(R.id.rvClass);
        ExpandableListView points = book.findViewById(R.id.exListView);
        // The subjects list and the first subject's points load asynchronously, so the test waits
        // for both.
        waitUntil(() -> subjects.getAdapter().getItemCount() == 2 && "有理数,整式".equals(names(points)));

        tap(book.findViewById(R.id.ivSearch));
        ErrorSearchUI search = next(book, ErrorSearchUI.class);
        EditText keyword = search.findViewById(R.id.search_et);
        keyword.requestFocus();
        keyword.setText("减法");
        keyword.onEditorAction(3);
        ExpandableListView found = search.findViewById(R.id.exListView);
        // The keyword search matches only the 有理数 point.
        waitUntil(() -> "有理数".equals(names(found)));
        // In an ExpandableListView, flat position 0 is the first group's header, so position 1 is
        // its first child while that group is open.
        found.performItemClick(null, 1, 0);
        ErrorDetailH5UI detail = next(search, ErrorDetailH5UI.class);
        assertEquals("https://m.app.example/h5/error-book/#/detail/10001/2", url(detail));

        tapItem(subjects, 1);
        waitUntil(() -> "时态".equals(names(points)));
        // The group is expanded first, so that flat position 1 is its first child rather than the
        // next group.
        points.expandGroup(0);
        points.performItemClick(null, 1, 0);
        assertEquals("https://m.app.example/h5/error-book/#/detail/10001/4", url(next(book, ErrorDetailH5UI.class)));
    }

    @Test
    public void parentPicksAChildAndSeesTheChildsErrors() throws Exception {
        logIn("13800000003", "jz123456");
        PraticeFragment practice = practiceTab();
        tap(practice.getView().findViewById(R.id.tvErrorList));
        ErrorListUI book = next(practice.getActivity(), ErrorListUI.class);
        TextView empty = book.findViewById(R.id.tvEmpty);
        waitUntil(() -> "无任何做题记录，快去做题学习吧！".contentEquals(empty.getText())
                && ReflectionHelpers.getField(book, "familyAdapter") != null);

        tap(book.findViewById(R.id.flTitle));
        ListView family = shadowOf(book.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_lv);
        assertEquals("小明", ((FamilyBean) family.getAdapter().getItem(1)).nickname);
        // Item 1 of the popup list is the child, and picking it loads that child's points.
        family.performItemClick(null, 1, 1);
        ExpandableListView points = book.findViewById(R.id.exListView);
        waitUntil(() -> "有理数,整式".equals(names(points)));
    }

    /** The knowledge points the list shows, joined by commas. */
    private static String names(ExpandableListView list) {
        StringBuilder names = new StringBuilder();
        // The null check keeps a list with no adapter at an empty string. For example, groups 有理数
        // and 整式 give "有理数,整式".
        for (int i = 0; list.getExpandableListAdapter() != null && i < list.getExpandableListAdapter().getGroupCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((ErrorListBean.DataBean.ListBean) list.getExpandableListAdapter().getGroup(i)).getPoint_name());
        }
        return names.toString();
    }
}
