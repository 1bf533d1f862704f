/*
 * Generates QR images with ZXing into a temporary folder and feeds them to QrScanUI. The images
 * reach it through the album (Gallery and SelectQrPhoto), through an EXTRA_IMG_URL intent, or as a
 * synthetic camera preview frame. routed opens QrScanUI on an intent and returns the screen it
 * starts, or null once an error popup shows; errorPopupText reads and dismisses that popup so the
 * next wait starts clean. The study-card test also checks the server's purchases table. The first
 * submit adds one row for user 10001 and course "101". A second open shows the bound state and
 * adds no row.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.Gallery;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.course.ScanCourseIntroUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

/** QR codes scanned from the album or the camera, routed by their content; a study card gives a course. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends BackendTest {
    /**
     * The folder and the images written into it are removed after each test, so every qrImage file
     * is new.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void studyCardFromTheAlbumGivesTheCourse() throws Exception {
        logIn("13800000001", "xs123456");
        UserUtils.saveGrade("7", "七年级", 2);
        PrefsUtils.put("ISGUIDE_HOME", false);
        // Camera and storage permissions are granted before any screen opens, so neither the
        // scanner nor the album has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String photo = qrImage("https://apinew.app.example/appNew/common/course?c=101&sa=8");
        Gallery.show(photo.substring("file://".length()));

        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        Screens.touch(tab.findViewById(R.id.ivScan));
        QrScanUI scan = Robolectric.buildActivity(QrScanUI.class, Screens.started(tab, QrScanUI.class)).setup().get();
        scan.findViewById(R.id.tv_right).performClick();
        SelectQrPhoto album = Robolectric.buildActivity(SelectQrPhoto.class, Screens.started(scan, SelectQrPhoto.class)).setup().get();
        RecyclerView photos = album.findViewById(R.id.recyclerView);
        // The album's rows are bound to photo path strings, so the row is found by the same path.
        Screens.row(photos, photo).performClick();

        // The album starts QrScanUI with the photo; routed decodes it and returns the next screen,
        // here the course intro for c=101.
        Intent intro = routed(shadowOf(album).getNextStartedActivity());
        assertEquals(ScanCourseIntroUI.class.getName(), intro.getComponent().getClassName());
        final ScanCourseIntroUI course = Robolectric.buildActivity(ScanCourseIntroUI.class, intro).setup().get();
        final TextView name = course.findViewById(R.id.tv_name);
        waitUntil(() -> "七年级数学同步精讲".contentEquals(name.getText()));
        assertEquals("同步人教版七年级数学，每节10分钟讲透一个知识点。", ((TextView) course.findViewById(R.id.tv_intro)).getText().toString());

        course.findViewById(R.id.tv_submit).performClick();
        // A successful submit shows a toast and finishes the screen; the wait ensures the purchase
        // has been recorded before the table is read.
        waitUntil(course::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals(1, server.table("purchases").size());
        JSONObject purchase = server.table("purchases").getJSONObject(0);
        assertEquals(10001, purchase.getIntValue("user_id"));
        // The course id is stored as the string "101", taken from the c parameter of the scanned
        // URL.
        assertEquals("101", purchase.getString("course_id"));

        // A second intro built from the same intent must show the bound state. Its click must only
        // report ownership, so the purchases table stays at one row.
        final ScanCourseIntroUI again = Robolectric.buildActivity(ScanCourseIntroUI.class, intro).setup().get();
        waitUntil(() -> "立即绑定".contentEquals(((TextView) again.findViewById(R.id.tv_submit)).getText()));
        again.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> ShadowToast.showedToast("您已拥有该课程"));
        assertEquals(1, server.table("purchases").size());
    }

    @Test
    public void scannedCodesAreRoutedByTheirContent() throws Exception {
        // JSON content with actionType course is routed like the URL form; its numeric c and sa
        // arrive as the string extras "105" and "8".
        Intent json = routed(scanIntent(qrImage("{\"actionType\":\"course\",\"c\":105,\"sa\":8}")));
        assertEquals(ScanCourseIntroUI.class.getName(), json.getComponent().getClassName());
        assertEquals("105", json.getStringExtra(ScanCourseIntroUI.EXTRA_COURSE_ID));
        assertEquals("8", json.getStringExtra(ScanCourseIntroUI.EXTRA_SA));

        // A vip-card URL opens ScanVipH5UI and passes the scanned text unchanged as url.
        Intent vip = routed(scanIntent(qrImage("https://m.app.example/h5/vip-card/#/?code=66")));
        assertEquals(ScanVipH5UI.class.getName(), vip.getComponent().getClassName());
        assertEquals("https://m.app.example/h5/vip-card/#/?code=66", vip.getStringExtra("url"));

        // Plain text, and a URL whose host only begins with the course host, are both refused with
        // the same popup text.
        for (String other : new String[] {"欢迎扫码", "https://apinew.app.example.other.net/?c=101&sa=8"}) {
            assertNull(routed(scanIntent(qrImage(other))));
            assertEquals("照片中未识别二维码", errorPopupText());
        }
        // A fresh TYPE_INT_RGB image is uniformly black, so it holds no code at all and must give
        // the same popup.
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        File noCode = folder.newFile("blank.png");
        ImageIO.write(blank, "png", noCode);
        assertNull(routed(scanIntent("file://" + noCode.getPath())));
        assertEquals("照片中未识别二维码", errorPopupText());
    }

    @Test
    public void cameraFrameIsRoutedTheSameWay() throws Exception {
        // The camera shadow needs a back-facing camera registered at id 0 before QrScanUI can open
        // one.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        QrScanUI scan = Robolectric.buildActivity(QrScanUI.class).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.scanView)).getChildAt(0);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so the preview's callbacks are called by hand; this
        // is what makes the scan view open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scan view keeps its Camera in a private field named camera, read by reflection;
        // renaming that field breaks this test.
        Field field = scan.findViewById(R.id.scanView).getClass().getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.findViewById(R.id.scanView));
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame built below: 320 by 240.
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);

        BitMatrix code = new QRCodeWriter().encode("https://www.app.example/vip/?from=camera", BarcodeFormat.QR_CODE, 240, 240);
        // The default preview format is NV21: 320*240 = 76800 luma bytes plus half as many chroma
        // bytes, 115200 in all. Only the luma plane is filled, and the chroma bytes stay 0.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // The 240-pixel code is centred across 320 columns, offset (320-240)/2 = 40:
                // column 40 reads code.get(0, y), and columns outside 40..279 stay white (255).
                // Dark modules get luma 0.
                frame[y * 320 + x] = (byte) (x >= 40 && x < 280 && code.get(x - 40, y) ? 0 : 255);
            }
        }
        // Delivers the frame as if the camera had produced it; idling the main looper then runs
        // the posted work that starts ScanVipH5UI.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
        ScanVipH5UI vip = Robolectric.buildActivity(ScanVipH5UI.class, Screens.started(scan, ScanVipH5UI.class)).setup().get();
        // The X5WebView wraps a platform WebView here, so its shadow can report the URL that was
        // loaded.
        WebView page = (WebView) ((X5WebView) ((ViewGroup) vip.findViewById(R.id.web_container)).getChildAt(0)).getView();
        assertEquals("https://www.app.example/vip/?from=camera", shadowOf(page).getLastLoadedUrl());
    }

    /** The QrScanUI that an album photo opens. */
    private static Intent scanIntent(String imagePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanUI.class);
        intent.putExtra(QrScanUI.EXTRA_IMG_URL, imagePath);
        return intent;
    }

    /** Opens QrScanUI on a chosen photo and waits for its decoding: the screen it routes to, or null. */
    private static Intent routed(Intent scanIntent) throws Exception {
        // Guards against routing an intent that does not target QrScanUI, such as a wrong screen
        // started by the album.
        assertEquals(QrScanUI.class.getName(), scanIntent.getComponent().getClassName());
        final QrScanUI scan = Robolectric.buildActivity(QrScanUI.class, scanIntent).setup().get();
        // Decoding finishes either by starting a screen or by showing the error popup; waiting for
        // either covers both outcomes.
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null || errorPopup() != null);
        // Returns null when only the popup appeared, which the callers assert for unreadable
        // content.
        return shadowOf(scan).getNextStartedActivity();
    }

    private static PopupWindow errorPopup() {
        // Only a popup that is still showing counts, so one dismissed by errorPopupText is not
        // seen again.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static String errorPopupText() {
        PopupWindow popup = errorPopup();
        // Reads the message, then dismisses the popup; otherwise the next routed call in a loop
        // would find it still showing and stop waiting at once.
        String text = ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString();
        popup.dismiss();
        return text;
    }

    /** A photo of a QR code holding the text, as the gallery lists it. */
    private String qrImage(String text) throws Exception {
        // The UTF-8 hint makes non-ASCII text such as the Chinese sample encode as UTF-8 bytes in
        // the code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Each module maps to one pixel: black when set, white otherwise.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return "file://" + file.getPath();
    }
}
