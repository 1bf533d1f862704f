package com.welvora.zhejiangkoudaishu.ui.my;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.VersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 30 and 31: the user's profile and textbook versions. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends MeTabTest {

    @Test
    public void aTextbookVersionPickedAndSavedIsShownNextTime() throws Exception {
        logIn("13800000001", "xs123456");
        VersionUI versions = tap(R.id.rl_version, VersionUI.class);
        waitUntil(() -> versions(versions).equals(Arrays.asList("数学 浙教版", "英语 ", "科学 ")));

        laidOut(versions.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(Arrays.asList("数学 浙教版", "英语 冀教版", "科学 "), versions(versions));
        click(versions, R.id.tv_right);
        waitUntil(versions::isFinishing);
        assertEquals("保存成功", toast());

        VersionUI again = tap(R.id.rl_version, VersionUI.class);
        waitUntil(() -> versions(again).equals(Arrays.asList("数学 浙教版", "英语 冀教版", "科学 ")));
    }

    private static List<String> versions(VersionUI screen) {
        List<String> shown = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            VersionBean.DataBean version = (VersionBean.DataBean) item;
            shown.add(version.getSubjectName() + " " + version.getVersionName());
        }
        return shown;
    }
}
