package com.welvora.zhejiangkoudaishu.ui.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** A single video plays only when it is bought or enrolled (`expire` "1", JOBS.md gate G9). */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoUITest extends BackendTest {
    private static final String VIDEO_INFO = "app/v2/course/video-info.json";

    @Test
    public void onlyABoughtVideoPlays() throws Exception {
        SingleVideoUI unbought = open();
        assertEquals("购买", ((TextView) unbought.findViewById(R.id.start_study_tv)).getText().toString());
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.course_cover_iv).getVisibility());

        Path data = Files.createTempDirectory("bought");
        Path bought = data.resolve(VIDEO_INFO);
        Files.createDirectories(bought.getParent());
        String info = new String(Files.readAllBytes(Paths.get(StubServer.DEFAULT_DATA_DIR, VIDEO_INFO)), StandardCharsets.UTF_8);
        Files.write(bought, info.replace("\"expire\": \"0\"", "\"expire\": \"1\"").getBytes(StandardCharsets.UTF_8));
        StubServer server = new StubServer(data, 0).start();
        String base = System.getProperty("api.base");
        System.setProperty("api.base", server.getBaseUrl());
        try {
            SingleVideoUI boughtUi = open();
            assertEquals("开始学习", ((TextView) boughtUi.findViewById(R.id.start_study_tv)).getText().toString());
            assertEquals(View.GONE, boughtUi.findViewById(R.id.course_cover_iv).getVisibility());
            assertEquals(View.VISIBLE, boughtUi.findViewById(R.id.video).getVisibility());
        } finally {
            System.setProperty("api.base", base);
            server.stop();
        }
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
