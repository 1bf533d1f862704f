/*
 * Covers how paper work gets from photo to upload: taking a photo or choosing from the gallery,
 * reading each page's QR code in UploadHomeWorkUI, then marking and confirming in ReviewResultUI.
 * Pages are real JPEGs made by page() and jpeg(), with a ZXing QR code drawn in. NATIVE graphics
 * mode gives Bitmap real pixels, so the app can decode them. The camera is the PaperCamera shadow,
 * which returns whatever the test put in scene. Some tests start UploadHomeWorkUI or
 * ReviewResultUI directly with imgPaths and datas extras, without going through the hub. They
 * check that an unreadable or non-picture page blocks the next step, that a copy is dropped, and
 * that an unrecognised page keeps the upload shut.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.Gallery;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraxisFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Photos of paper work, from the camera or the gallery, checked for their QR code, marked and uploaded;
 * and the rules it rests on (a page without a readable QR is blocked, a duplicate dropped, an unrecognised page
 * not uploaded).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = UploadJobsTest.PaperCamera.class)
public class UploadJobsTest extends PracticeTest {

    @Before
    public void freshUploadScreen() {
        // cachedImgPaths is static and outlives an activity, so it is cleared before each test to
        // keep earlier tests' paths out of the next one.
        UploadHomeWorkUI.cachedImgPaths = null;
    }

    @Test
    public void photographedPageIsMarkedAndUploaded() throws Exception {
        logIn("13800000001", "xs123456");
        HouseHolderUI hub = hub(Manifest.permission.CAMERA);
        tap(hub.findViewById(R.id.rl_photo));
        TakePhotoUI camera = next(hub, TakePhotoUI.class);
        // the camera's sensor lies across the page: the app turns the picture upright, QR code top left
        PaperCamera.scene = jpeg(page(1520, 1080, "301-1", 40, 760));
        tap(camera.findViewById(R.id.take_photo_iv));
        // Peeked, not taken, so next() can still build PhotoUI, and the intent is kept to pass
        // PhotoUI's result back to the camera.
        Intent shot = shadowOf(camera).peekNextStartedActivityForResult().intent;
        PhotoUI photo = next(camera, PhotoUI.class);
        // a volume key leaves the photo as it is
        photo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(photo.isFinishing());
        tap(photo.findViewById(R.id.ok_iv));
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        tap(camera.findViewById(R.id.ok_iv));

        // One photographed page gives one QR text, "301-1", in the datas extra.
        ReviewResultUI review = review(next(camera, UploadHomeWorkUI.class));
        assertEquals(Arrays.asList("301-1"), review.getIntent().getStringArrayListExtra("datas"));
        RecyclerView marks = review.findViewById(R.id.recyclerView);
        waitUntil(() -> marks.getAdapter().getItemCount() == 2);
        Screens.layout(marks);
        // Marking the first of the two rows with btn_right is what leaves this paper one answer
        // right.
        tap(marks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_right));
        tap(review.findViewById(R.id.ll_right));
        tap(shadowOf(review.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));

        waitUntil(() -> ShadowToast.showedToast("试卷上传成功"));
        // After the upload, the review screen returns to the hub.
        assertEquals(HouseHolderUI.class.getName(), nextClass(review));
        // the paper (301, 5 questions) is done: one right, the others not answered
        PraxisFragment papers = PraxisJobsTest.praxis(practiceTab(), 2);
        // the to-do papers first (none is left), as a user sees them: their answer coming after the done list's would
        // replace it
        waitUntil(() -> papers.getView().findViewById(R.id.empty_tv) != null);
        // The done list is asked for only after the empty to-do list has loaded.
        tap(papers.getView().findViewById(R.id.tvFinish));
        RecyclerView done = papers.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> PraxisJobsTest.titles(done).equals(Arrays.asList("七年级数学第一单元测试卷")));
        tapItem(done, 0);
        PraxisResultUI result = next(papers.getActivity(), PraxisResultUI.class);
        TextView accuracy = result.findViewById(R.id.tv_accuracy);
        // One right of the paper's five questions gives 1 / 5 = 20%.
        waitUntil(() -> "20%".contentEquals(accuracy.getText()));
    }

    @Test
    public void pagesChosenFromTheGalleryGoToMarking() throws Exception {
        // Three gallery files carry the QR texts 301-1, 301-2 and 202-1. Only the first two are
        // chosen, so 202-1 must not reach review.
        Gallery.show(file("a.jpg", "301-1").getPath(), file("b.jpg", "301-2").getPath(), file("c.jpg", "202-1").getPath());
        logIn("13800000001", "xs123456");
        HouseHolderUI hub = hub(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(hub.findViewById(R.id.ll_select));
        SelectPhotoUI gallery = next(hub, SelectPhotoUI.class);
        RecyclerView photos = gallery.findViewById(R.id.recyclerView);
        Screens.layout(photos);
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_selectCount));
        tap(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_selectCount));
        tap(gallery.findViewById(R.id.tv_preview));
        PhotoShowUI preview = next(gallery, PhotoShowUI.class);
        tap(preview.findViewById(R.id.tv_next));

        ReviewResultUI review = review(next(preview, UploadHomeWorkUI.class));
        assertEquals(Arrays.asList("301-1", "301-2"), review.getIntent().getStringArrayListExtra("datas"));
    }

    /** A photo chosen and then taken out again stays out when a chosen one is opened large and sent on from there. */
    @Test
    public void photoTakenOutOfTheChoiceStaysOut() throws Exception {
        Gallery.show(file("a.jpg", "301-1").getPath(), file("b.jpg", "301-2").getPath());
        logIn("13800000001", "xs123456");
        HouseHolderUI hub = hub(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(hub.findViewById(R.id.ll_select));
        SelectPhotoUI gallery = next(hub, SelectPhotoUI.class);
        RecyclerView photos = gallery.findViewById(R.id.recyclerView);
        Screens.layout(photos);
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_selectCount));
        tap(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_selectCount));
        Screens.layout(photos);
        // Tapping position 0's count again takes it out of the choice. The layouts between taps
        // rebind the holders so each tap hits a current view.
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_selectCount));
        Screens.layout(photos);
        // The photo itself is opened large, not its count, and from there tv_next sends the choice
        // on.
        tap(photos.findViewHolderForAdapterPosition(1).itemView);
        PhotoShowUI large = next(gallery, PhotoShowUI.class);
        tap(large.findViewById(R.id.tv_next));

        ReviewResultUI review = review(next(large, UploadHomeWorkUI.class));
        assertEquals(Arrays.asList("301-2"), review.getIntent().getStringArrayListExtra("datas"));
    }

    /** A page whose QR code can't be read blocks the upload until it is taken out; a second copy of a page is dropped. */
    @Test
    public void unreadablePageIsBlockedAndDuplicateDropped() throws Exception {
        // Three pages go in: a readable one, a blank one with no QR, and a copy of the first.
        UploadHomeWorkUI upload = upload(file("a.jpg", "301-1"), file("blank.jpg", null), file("copy.jpg", "301-1"));
        waitUntil(() -> ReflectionHelpers.getField(upload, "decodeDone"));
        tap(upload.findViewById(R.id.ll_right));
        // While a page has no readable code, ll_right starts nothing and the blank tile shows its
        // warning text.
        assertNull(shadowOf(upload).getNextStartedActivity());
        assertEquals(View.VISIBLE, tile(upload, 1).findViewById(R.id.tv).getVisibility());
        tap(shadowOf(upload.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));

        tap(tile(upload, 1).findViewById(R.id.close_iv));
        // Once the blank tile is closed, two pages remain. The copy is dropped with a toast, and
        // one path and one QR text go on to review.
        tap(upload.findViewById(R.id.ll_right));
        assertTrue(ShadowToast.showedToast("删除了1张重复试卷"));
        Intent review = shadowOf(upload).getNextStartedActivity();
        assertEquals(1, review.getStringArrayListExtra("imgPaths").size());
        assertEquals(Arrays.asList("301-1"), review.getStringArrayListExtra("datas"));
    }

    /** A file that is no picture is blocked as unreadable, and the pages after it are still read. */
    @Test
    public void pageThatIsNoPictureIsBlocked() throws Exception {
        UploadHomeWorkUI upload = upload(file("a.jpg", "301-1"), torn(), file("b.jpg", "301-2"));
        waitUntil(() -> ReflectionHelpers.getField(upload, "decodeDone"));
        tap(upload.findViewById(R.id.ll_right));
        assertNull(shadowOf(upload).getNextStartedActivity());
        assertEquals(View.VISIBLE, tile(upload, 1).findViewById(R.id.tv).getVisibility());
        // reviewDatas keeps one entry per page in order, with null for the non-picture. The third
        // page was still decoded after it.
        assertEquals(Arrays.asList("301-1", null, "301-2"), ReflectionHelpers.getField(upload, "reviewDatas"));
    }

    /** The upload stays shut while a page isn't recognised. */
    @Test
    public void unrecognisedPageIsNotUploaded() throws Exception {
        logIn("13800000001", "xs123456");
        File notAnImage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "torn.jpg");
        // An empty file, which can't be decoded as a picture, although the datas extra gives it a
        // QR text.
        new FileOutputStream(notAnImage).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewResultUI.class)
                .putStringArrayListExtra("imgPaths", new ArrayList<>(Arrays.asList("file://" + notAnImage.getPath())))
                .putStringArrayListExtra("datas", new ArrayList<>(Arrays.asList("301-1")));
        ReviewResultUI review = Robolectric.buildActivity(ReviewResultUI.class, intent).setup().get();
        waitUntil(() -> ShadowToast.showedToast("本页试卷为老版本试卷或未能识别试卷，请核对检查并重新打印上传！"));

        tap(review.findViewById(R.id.ll_right));
        tap(shadowOf(review.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("该试卷中存在老版本试卷或未能识别试卷，请核对检查并重新打印上传！"));
        // The upload never reaches the server, so the "sts" table stays empty.
        assertTrue(server.table("sts").isEmpty());
    }

    /** A page that isn't recognised still shuts the upload after a later page is. */
    @Test
    public void unrecognisedPageShutsTheUploadAfterALaterPageIsRecognised() throws Exception {
        logIn("13800000001", "xs123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewResultUI.class)
                .putStringArrayListExtra("imgPaths", new ArrayList<>(Arrays.asList("file://" + torn().getPath(),
                        "file://" + file("b.jpg", "301-2").getPath())))
                .putStringArrayListExtra("datas", new ArrayList<>(Arrays.asList("301-1", "301-2")));
        ReviewResultUI review = Robolectric.buildActivity(ReviewResultUI.class, intent).setup().get();
        waitUntil(() -> ShadowToast.showedToast("本页试卷为老版本试卷或未能识别试卷，请核对检查并重新打印上传！"));
        // fl_right is tapped after the toast about the first, unreadable page, and the marks list
        // then holds two rows.
        tap(review.findViewById(R.id.fl_right));
        RecyclerView marks = review.findViewById(R.id.recyclerView);
        waitUntil(() -> marks.getAdapter().getItemCount() == 2);

        tap(review.findViewById(R.id.ll_right));
        tap(shadowOf(review.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
        // Even with a later page recognised, submitting is still refused, with the toast for the
        // whole paper.
        assertTrue(ShadowToast.showedToast("该试卷中存在老版本试卷或未能识别试卷，请核对检查并重新打印上传！"));
        assertTrue(server.table("sts").isEmpty());
    }

    /** The Practice tab's photo upload, with the permissions the user grants. */
    private static HouseHolderUI hub(String... permissions) throws Exception {
        PraticeFragment practice = practiceTab();
        // The permissions are granted before the tap, so the photo route gets CAMERA and the
        // gallery route gets the two storage permissions.
        shadowOf(practice.getActivity().getApplication()).grantPermissions(permissions);
        tap(practice.getView().findViewById(R.id.tvPhoto));
        return next(practice.getActivity(), HouseHolderUI.class);
    }

    /** "下一步" once the QR codes are read. */
    private static ReviewResultUI review(UploadHomeWorkUI upload) throws Exception {
        // decodeDone is a private field read by reflection. Polling it means ll_right is tapped
        // only once every page has been read.
        waitUntil(() -> ReflectionHelpers.getField(upload, "decodeDone"));
        tap(upload.findViewById(R.id.ll_right));
        return next(upload, ReviewResultUI.class);
    }

    private static UploadHomeWorkUI upload(File... pages) {
        ArrayList<String> paths = new ArrayList<>();
        for (File page : pages) {
            paths.add("file://" + page.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadHomeWorkUI.class).putStringArrayListExtra("imgPaths", paths);
        return Robolectric.buildActivity(UploadHomeWorkUI.class, intent).setup().get();
    }

    private static View tile(UploadHomeWorkUI upload, int position) {
        GridView grid = upload.findViewById(R.id.grid_view);
        // The adapter's getView builds the tile directly, so no layout pass of the GridView is
        // needed.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** A white page with the QR code of the text (none when null) at x, y. */
    private static Bitmap page(int width, int height, String qr, int x, int y) throws Exception {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        if (qr != null) {
            // The code is encoded at 300 by 300 pixels. Pixel i goes to column i % 300 and row i /
            // 300, so i = 301 lands at (1, 1). setPixels then copies the block with stride 300 to
            // (x, y).
            BitMatrix code = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 300, 300);
            int[] pixels = new int[300 * 300];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = code.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
            }
            page.setPixels(pixels, 0, 300, x, y, 300, 300);
        }
        return page;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90, the form both the camera callback and the files use.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static File file(String name, String qr) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An upright 1080 by 1520 page with the code at its top left. A null qr gives a blank
            // white page.
            out.write(jpeg(page(1080, 1520, qr, 40, 40)));
        }
        return file;
    }

    /** A file that is no picture. */
    private static File torn() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "torn.jpg");
        // A zero-byte file, always named torn.jpg, so a second call reuses the same file.
        new FileOutputStream(file).close();
        return file;
    }

    /** The device camera pointed at a page: a picture is the scene the test sets. */
    @Implements(Camera.class)
    public static class PaperCamera extends ShadowCamera {
        static byte[] scene;
        /**
         * The Camera being shadowed is handed back with the picture, as the real callback would
         * receive it.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The jpeg callback gets scene at once, on the calling thread. The shutter and raw
            // callbacks are never called, and scene must be set before the shutter is tapped.
            jpeg.onPictureTaken(scene, camera);
        }
    }
}
