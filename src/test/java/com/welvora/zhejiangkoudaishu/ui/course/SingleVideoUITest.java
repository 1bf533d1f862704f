package com.welvora.zhejiangkoudaishu.ui.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A single video plays only when it is bought or enrolled (`expire` "1", JOBS.md gate G9). */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoUITest extends BackendTest {
    @Test
    public void onlyABoughtVideoPlays() throws Exception {
        logIn("13800000001", "xs123456");
        SingleVideoUI unbought = open();
        assertEquals("购买", ((TextView) unbought.findViewById(R.id.start_study_tv)).getText().toString());
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.course_cover_iv).getVisibility());

        server.table("purchases").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("video_id", "5"));
        SingleVideoUI bought = open();
        assertEquals("开始学习", ((TextView) bought.findViewById(R.id.start_study_tv)).getText().toString());
        assertEquals(View.GONE, bought.findViewById(R.id.course_cover_iv).getVisibility());
        assertEquals(View.VISIBLE, bought.findViewById(R.id.video).getVisibility());
    }

    private static SingleVideoUI open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoUI.class);
        intent.putExtra(SingleVideoUI.COURSE_ID, "5");
        final SingleVideoUI ui = Robolectric.buildActivity(SingleVideoUI.class, intent).setup().get();
        final TextView title = ui.findViewById(R.id.course_title);
        waitUntil(() -> "有理数的加减法".contentEquals(title.getText()));
        return ui;
    }
}
