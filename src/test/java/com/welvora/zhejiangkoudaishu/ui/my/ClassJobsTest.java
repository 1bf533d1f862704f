/*
 * Tests the class screens reached from the Me tab: the GradeUI list, its invitations screen and
 * AddGradeUI, all as the student account. Each test follows the screens the app starts and waits
 * for list contents the backend returns. rows flattens the list into strings, a header row then
 * class names, so whole lists compare at once.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.InvitationsAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.ClassBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The user's classes, the invitations to others (accept joins, reject removes) and joining by class code. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest extends MeTabTest {

    @Test
    public void acceptingAnInvitationJoinsItsClassAndRejectingRemovesIt() throws Exception {
        logIn("13800000001", "xs123456");
        GradeUI classes = tap(R.id.rl_class, GradeUI.class);
        // The first row is the header with 2 pending invitations, then the one class the user is
        // already in.
        waitUntil(() -> rows(classes).equals(Arrays.asList("2", "七年级(3)班")));

        // Clicking the header row opens the invitations screen.
        row(classes.findViewById(R.id.recyclerView), 0).performClick();
        InvitationsUI invitations = next(classes, InvitationsUI.class);
        RecyclerView list = invitations.findViewById(R.id.recyclerView);
        InvitationsAdapter adapter = (InvitationsAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("七年级数学提高班", adapter.getData().get(0).getClassName());
        // right_menu rejects the first invitation, leaving one; tvBtn then accepts that one, and
        // tvSign appears when it is done.
        row(list, 0).findViewById(R.id.right_menu).performClick();
        waitUntil(() -> adapter.getData().size() == 1);
        row(list, 0).findViewById(R.id.tvBtn).performClick();
        waitUntil(() -> row(list, 0).findViewById(R.id.tvSign).getVisibility() == View.VISIBLE);

        invitations.findViewById(R.id.back).performClick();
        GradeUI after = next(invitations, GradeUI.class);
        // Back leads to a fresh GradeUI; with no invitation left there is no header row, and the
        // accepted class is added to the list.
        waitUntil(() -> rows(after).equals(Arrays.asList("七年级(3)班", "七年级数学提高班")));
    }

    @Test
    public void aClassFoundByItsCodeIsJoined() throws Exception {
        logIn("13800000001", "xs123456");
        GradeUI classes = tap(R.id.rl_class, GradeUI.class);
        click(classes, R.id.tv_right);
        AddGradeUI add = next(classes, AddGradeUI.class);
        type(add, R.id.et_code, "705002");
        click(add, R.id.tv_search);
        waitUntil(() -> add.findViewById(R.id.ll_class).getVisibility() == View.VISIBLE);
        assertEquals("七年级(5)班 刘老师", text(add, R.id.tv_class_name) + " " + text(add, R.id.tv_teacher));
        type(add, R.id.et_name, "小明");
        click(add, R.id.tv_join);
        GradeUI after = waitForNext(add, GradeUI.class);
        // The class found by code 705002 is added after the existing one, and the header still
        // shows 2 invitations.
        waitUntil(() -> rows(after).equals(Arrays.asList("2", "七年级(3)班", "七年级(5)班")));
    }

    /** The class list: the header with the count of new invitations, then the class names. */
    private static List<String> rows(GradeUI classes) {
        // Items of any type are read: ClassBean rows give their name, and the header row gives its
        // toString, which the tests expect to be the count.
        return Screens.names(classes.findViewById(R.id.recyclerView), Object.class,
                item -> item instanceof ClassBean ? ((ClassBean) item).getName() : item.toString());
    }
}
