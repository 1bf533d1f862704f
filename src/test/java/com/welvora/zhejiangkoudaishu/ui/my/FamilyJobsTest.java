/*
 * Covers the family screen BindStudentUI from both sides. The parent account lists, binds and
 * unbinds students, and the student account sees its parent but can't unbind it. Binding goes
 * through BindStudentTelUI with a phone number and the SMS code the backend issued, and each step
 * waits for the list to match. names reads the student_rv rows as nicknames, so whole lists
 * compare at once.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.practice.BindStudentTelUI;
import com.welvora.zhejiangkoudaishu.ui.practice.BindStudentUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A parent binds students by phone and SMS code, and unbinds them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest extends MeTabTest {

    @Test
    public void parentBindsAStudentByPhoneAndCodeThenUnbindsIt() throws Exception {
        logIn("13800000003", "jz123456");
        BindStudentUI family = tap(R.id.rl_family, BindStudentUI.class);
        // The parent starts with one bound student.
        waitUntil(() -> names(family).equals(Arrays.asList("小明")));

        click(family, R.id.iv_right);
        BindStudentTelUI bind = next(family, BindStudentTelUI.class);
        type(bind, R.id.old_tel, "13800000005");
        click(bind, R.id.get_code_rl);
        waitUntil(() -> server.smsCode("13800000005") != null);
        type(bind, R.id.yzm_code, server.smsCode("13800000005"));
        click(bind, R.id.next);
        // A successful bind opens a new BindStudentUI, which loads the list again with the new
        // student second.
        BindStudentUI bound = waitForNext(bind, BindStudentUI.class);
        waitUntil(() -> names(bound).equals(Arrays.asList("小明", "小刚")));

        row(bound.findViewById(R.id.student_rv), 1).findViewById(R.id.tv_operate).performClick();
        // tv_operate on the second row asks for confirmation in a popup; the latest PopupWindow
        // the app showed holds the confirm button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirm).performClick();
        waitUntil(() -> names(bound).equals(Arrays.asList("小明")));
        assertTrue(ShadowToast.showedToast("解绑成功"));
    }

    @Test
    public void aStudentSeesItsParentsAndCannotUnbindThem() throws Exception {
        logIn("13800000001", "xs123456");
        BindStudentUI family = tap(R.id.rl_family, BindStudentUI.class);
        waitUntil(() -> names(family).equals(Arrays.asList("小明妈妈")));
        View row = row(family.findViewById(R.id.student_rv), 0);
        // A student's row offers no unbind control and shows the identity label instead.
        assertEquals(View.GONE, row.findViewById(R.id.tv_operate).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.identity).getVisibility());
        assertEquals("家长", ((TextView) row.findViewById(R.id.identity)).getText().toString());
    }

    @Test
    public void bindingChecksThePhoneAndTheBackendChecksTheCode() throws Exception {
        logIn("13800000003", "jz123456");
        BindStudentUI family = tap(R.id.rl_family, BindStudentUI.class);
        click(family, R.id.iv_right);
        BindStudentTelUI bind = next(family, BindStudentTelUI.class);
        click(bind, R.id.next);
        // next with no phone is refused by the screen at once, with no wait.
        assertEquals("请填写手机号", toast());

        type(bind, R.id.old_tel, "13800000005");
        click(bind, R.id.get_code_rl);
        waitUntil(() -> server.smsCode("13800000005") != null);
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(bind, R.id.yzm_code, "000000".equals(server.smsCode("13800000005")) ? "111111" : "000000");
        click(bind, R.id.next);
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        // A refused code starts no screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
        // Asking the backend directly confirms the family list still holds one student;
        // blockingFirst waits for the first response.
        assertEquals(1, ApiClient.getInstance().getFamilyList("1").blockingFirst().getData().getList().size());
    }

    private static List<String> names(BindStudentUI family) {
        return Screens.names(family.findViewById(R.id.student_rv), FamilyBean.class, student -> student.nickname);
    }
}
