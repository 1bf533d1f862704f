/*
 * Walks a logged-in student from the practice tab to a paper's web page and then opens its share
 * sheet. It checks three things there: a refused storage permission is not requested again after
 * the sheet pauses and resumes, and sharing shows a toast for an app that is not installed but
 * starts an intent for one that is. It also checks that printing hands a PDF to the print manager.
 * The nested shadow replaces PrintManager.print for the whole class and keeps the adapter in a
 * static field, which the test reads back from disk.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraxisFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A paper's share sheet: WeChat and QQ through the Umeng share stand-in, and printing its PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareJobsTest.PrintSpooler.class)
public class ShareJobsTest extends PracticeTest {

    @Test
    public void paperIsSharedAndPrinted() throws Exception {
        logIn("13800000001", "xs123456");
        PraxisFragment papers = PraxisJobsTest.praxis(practiceTab(), 2);
        RecyclerView list = papers.getView().findViewById(R.id.recyclerView);
        // The list fills asynchronously, so this polls until it holds exactly this one paper.
        waitUntil(() -> PraxisJobsTest.titles(list).equals(asList("七年级数学第一单元测试卷")));
        tapItem(list, 0);
        PracticeH5UI page = next(papers.getActivity(), PracticeH5UI.class);
        tap(page.findViewById(R.id.ll_right));
        // The sheet is built from the intent the page started, and setup runs it through resume,
        // so its permission request has already happened.
        ActivityController<ShareUI> sheet = Robolectric.buildActivity(ShareUI.class, Screens.started(page, ShareUI.class)).setup();
        ShareUI share = sheet.get();
        assertEquals("打印", ((TextView) share.findViewById(R.id.tvOther)).getText().toString());

        // storage refused: the sheet comes back from the system's dialog without asking again
        ShadowActivity.PermissionsRequest asked = shadowOf(share).getLastRequestedPermission();
        // One denied result for each of the two permissions the sheet is expected to ask for.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // A resume is where a second request would appear, and assertSame proves the last request
        // is still the original object.
        sheet.pause().resume();
        assertSame(asked, shadowOf(share).getLastRequestedPermission());

        tap(share.findViewById(R.id.rl_wechat));
        assertTrue(ShadowToast.showedToast("微信未安装"));
        // Only this package is registered, so the WeChat tap above found nothing installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(share.getPackageManager()).installPackage(qq);
        tap(share.findViewById(R.id.rl_qq));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("七年级数学第一单元测试卷", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://m.app.example/h5/homework/#/share/301", sent.getStringExtra(Intent.EXTRA_TEXT));

        tap(share.findViewById(R.id.rlOther));
        // Printing may finish after the tap returns, so this waits for the shadow to capture the
        // adapter.
        waitUntil(() -> PrintSpooler.document != null);
        // ISO_8859_1 maps each byte to one char, so the binary PDF survives as a string for the
        // prefix and text checks.
        String pdf = new String(Files.readAllBytes(Paths.get((String) ReflectionHelpers.getField(PrintSpooler.document, "filePath"))),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Paper 301, group 1: 5 questions)"));
    }

    /** The device's print spooler: keeps the document the app hands to PrintManager. */
    @Implements(PrintManager.class)
    public static class PrintSpooler {
        /**
         * This field stays null until print runs, and the test polls it.
         */
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            document = adapter;
            // The test never uses the job, so null suffices.
            return null;
        }
    }
}
