/*
 * Runs a full-screen camera capture screen for photographing paper pages and collects the saved
 * photo paths for upload. The activity lifecycle opens the camera in onResume and releases it in
 * onPause, and the surface callbacks start or restart the preview on the current holder. A shutter
 * tap calls takePicture; pictureCallback rotates the JPEG, saves it, records its path and opens
 * PhotoUI for review. onActivityResult then either keeps the path and updates the thumbnail and
 * counter, or drops the last path. The previewing flag is shared by the shutter, the picture
 * callback and the preview start, and stops a new shot while one is in progress.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.screen.ScreenUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.CameraManager;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.FileUtils;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.IntentUtils;
import com.welvora.zhejiangkoudaishu.views.MaskView;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自定义拍照的activity
 */
public class TakePhotoUI extends BaseUI implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Request code for the PhotoUI review screen; onActivityResult acts only on results that carry
     * this code.
     */
    public static final int REQUEST_PHOTO = 99;
    public static final String TAG = "TakePhotoUI";
    @BindView(R.id.sv)
    SurfaceView sv;
    @BindView(R.id.maskView)
    MaskView maskView;
    @BindView(R.id.flashlight_iv)
    ImageView flashLightIv;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.take_photo_iv)
    ImageView takePhotoIv;
    @BindView(R.id.ok_iv)
    ImageView okIv;
    @BindView(R.id.thumbnail_iv)
    ImageView thumbnailIv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_thumbnail)
    RelativeLayout rlThumbnail;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Tracks the torch state, so toggleFlash knows which mode and icon to switch to.
     */
    private boolean flashOn = false;
    private CustomPopup popupWindow;
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Next number shown in tvCount; it is read and then incremented, so the first accepted photo
     * shows 1.
     */
    private int photoCount = 1;
    /**
     * Read from the "exitActivity" extra; when true, back closes the screen without the confirm
     * dialog.
     */
    private boolean finishOnBack = false;
    /**
     * Gates the shutter: set false as soon as a picture is requested and true again when the
     * picture arrives or a preview starts.
     */
    private boolean previewing = false;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private File photoDir;
    private String photoPath;

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Re-enables the shutter now that the requested picture has been delivered.
            previewing = true;
            //保存图片
            File sampleDir = IntentUtils.getStorageDirectory(TakePhotoUI.this);
            photoDir = new File(sampleDir.getPath() + PageTracker.PHOTO_DIR);
            photoDir.mkdirs();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // The file name is the capture time to the second, for example 20240101120000.jpg
            // under the photo directory.
            photoPath = photoDir.getPath() + File.separator + simpleDateFormat.format(new Date()) + ".jpg";
            // The path is added before review; onActivityResult removes the last entry if the user
            // cancels in PhotoUI.
            photoPaths.add("file://" + photoPath);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Rotates by 90 degrees to match the display orientation set in startCameraPreview, so
            // the saved image is upright like the preview.
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoPath));
                // Re-encodes at quality 85, so the saved file is smaller than the quality-100 JPEG
                // the camera returns.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Asks FileUtils to scan the directory so the new file can be found by other apps.
            FileUtils.scanFile(TakePhotoUI.this,photoDir);
            Intent intent = new Intent(TakePhotoUI.this, PhotoUI.class);
            intent.putExtra("path", photoPath);
            startActivityForResult(intent, REQUEST_PHOTO);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initViews() {
        ScreenUtils.setFullScreen(this);
        // The "exitActivity" extra defaults to false, so the confirm dialog is shown unless the
        // caller asks otherwise.
        finishOnBack = getIntent().getBooleanExtra("exitActivity", false);
        sv.setOnTouchListener(this);
        surfaceHolder = sv.getHolder();
        surfaceHolder.addCallback(this);
        // On devices with a navigation bar, the shutter button is lifted by 15dp plus the bar
        // height so it is not covered.
        if (ScreenUtils.hasNavigationBar(getWindowManager())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) takePhotoIv.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(this, 15.0F) + ScreenUtils.getNavigationBarHeight(this));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        // Either closes at once or asks first, depending on the flag read in initViews.
        if (finishOnBack) {
            finish();
        } else {
            showExitDialog("是否放弃本次试卷上传？");
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TakePhotoUI.class));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Passes the field rather than the callback's holder; both come from sv, and the call does
        // nothing while no camera is open.
        startCameraPreview(camera, surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        // The preview is stopped before being restarted so the new surface size is applied.
        camera.stopPreview();
        startCameraPreview(camera, surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 开始预览
     */
    private void startCameraPreview(Camera camera, SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // The display and the rotation are set before startPreview, and previewing becomes
            // true only if startPreview returns.
            camera.setPreviewDisplay(holder);  //通过surfaceView显示取景画面
            camera.setDisplayOrientation(90);
            camera.startPreview();//开始预览
            previewing = true;
            Camera.Parameters params = camera.getParameters();
            // Preview size is the supported size closest in aspect to the screen, and picture size
            // is picked against a 1080×1920 target.
            Camera.Size bestPreviewSize = CameraManager.getInstance(this).getBestAspectSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), params.getSupportedPreviewSizes());
            Camera.Size bestPictureSize = CameraManager.getInstance(this).getBestExactSize(1080, 1920, params.getSupportedPictureSizes());
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//连续对焦
            params.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            params.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            params.setPictureFormat(ImageFormat.JPEG);
            params.set("jpeg-quality", 100);
            // A failing setParameters is only logged, so the preview keeps running with the
            // camera's existing settings.
            try {
                camera.setParameters(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a screen touch to the camera's -1000..1000 area coordinates. For x=540 on a 1080-wide
     * screen and y=960 on a 1920-high screen, both centers are 0; with coefficient 1.0 the size is
     * 300, left and top are -150, and the rect is (-150,-150,150,150). With 1.5 the size is 450
     * and the rect is (-225,-225,225,225).
     */
    private Rect calculateFocusRect(float x, float y, float coefficient, Camera.Size previewSize) {
        int focusSize = Float.valueOf(300 * coefficient).intValue();
        int centerX = (int) (x / ScreenUtils.getScreenWidth(this) * 2000.0F - 1000.0F);
        int centerY = (int) (y / ScreenUtils.getScreenHeight(this) * 2000.0F - 1000.0F);
        // Screen y feeds left and screen x feeds top, matching the 90-degree display rotation.
        int left = clamp(centerY - focusSize / 2, -1000, 1000);
        int top = clamp(centerX - focusSize / 2, -1000, 1000);
        RectF rectF = new RectF(left, top, left + focusSize, top + focusSize);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * 手动聚焦
     */
    private void focusOnTouch(MotionEvent event, Camera.AutoFocusCallback autoFocusCallback) {
        if (null == camera) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        int maxNumFocusAreas = parameters.getMaxNumFocusAreas();
        // A value of zero or less means focus areas are not supported, so only a plain autofocus
        // is run.
        if (maxNumFocusAreas <= 0) {
            camera.autoFocus(autoFocusCallback);
            return;
        }
        // Cancels any running autofocus before new areas are set and a new cycle is started.
        camera.cancelAutoFocus();
        List<Camera.Area> focusAreas = new ArrayList<>();
        List<Camera.Area> meteringAreas = new ArrayList<>();
        Camera.Size previewSize = parameters.getPreviewSize();
        Rect focusRect = calculateFocusRect(event.getRawX(), event.getRawY(), 1.0F, previewSize);
        // The metering area uses 1.5 times the focus area's size around the same point.
        Rect meteringRect = calculateFocusRect(event.getRawX(), event.getRawY(), 1.5F, previewSize);
        // Weight 1000 is the highest Camera.Area weight; there is only one area in each list.
        focusAreas.add(new Camera.Area(focusRect, 1000));
        meteringAreas.add(new Camera.Area(meteringRect, 1000));
        parameters.setMeteringAreas(meteringAreas);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//现实设置为自动对焦
        parameters.setFocusAreas(focusAreas);
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.autoFocus(autoFocusCallback);
    }

    /**
     * 释放Camera
     */
    private void releaseCamera() {
        if (null != camera) {
            camera.stopPreview();
            // The camera is stopped and released, and the field is cleared, so onResume opens a
            // new one.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is given up whenever the activity leaves the foreground.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == camera) {
            // openCamera may return null; startCameraPreview then returns without doing anything.
            camera = openCamera();
            // If the surface is not ready yet, surfaceCreated starts the preview later on the same
            // holder.
            if (null != surfaceHolder) {
                startCameraPreview(camera, surfaceHolder);
            }
        }
    }

    /**
     * 打开Camera，失败时返回null
     */
    private Camera openCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }


    @OnClick({R.id.take_photo_iv, R.id.rl_thumbnail, R.id.flashlight_iv, R.id.close, R.id.ok_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo_iv:
                // A tap only counts while a preview is active, so repeat taps before the picture
                // arrives are ignored.
                if (previewing && null != camera) {
                    camera.takePicture(null, null, pictureCallback);
                    previewing = false;
                }
                break;
            case R.id.ok_iv:
            // Both the OK icon and the thumbnail hand all kept paths to the upload screen and
            // close this one.
            case R.id.rl_thumbnail:
                UploadHomeWorkUI.start(this, photoPaths);
                finish();
                break;
            case R.id.flashlight_iv:
                toggleFlash();
                break;
            case R.id.close:
                onBackClicked();
                break;
            default:
                break;
        }
    }

    //显示询问对话框
    private void showExitDialog(final String message) {
        popupWindow = new CustomPopup.Builder(this)
                .setView(R.layout.pop_custom)
                .setBackgroundDrawable(new BitmapDrawable()).setOutsideTouchable(true)
                .setFocusable(true).setBackgroundAlpha(0.9f)
                .setAnimationStyle(R.style.PopupWindow_style)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View contentView, int layoutResId) {
                        RelativeLayout cancel = contentView.findViewById(R.id.cancel);
                        RelativeLayout confirm = contentView.findViewById(R.id.confirm);
                        TextView tvContent = contentView.findViewById(R.id.tv_content);
                        tvContent.setText(message);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                finish();
                            }
                        });
                    }
                })
                .create();
        // The popup is anchored to the close button's window and centred on screen.
        popupWindow.showAtLocation(close, Gravity.CENTER, 0, 0);
    }

    /**
     * 切换Flash模式
     */
    private void toggleFlash() {
        String flashMode;
        // The icon and flag change first; the camera mode is applied only if the device reports a
        // flash.
        if (flashOn) {
            flashMode = Camera.Parameters.FLASH_MODE_OFF;
            flashLightIv.setBackgroundResource(R.mipmap.shoudian);
            flashOn = false;
        } else {
            flashMode = Camera.Parameters.FLASH_MODE_TORCH;
            flashLightIv.setBackgroundResource(R.mipmap.shoudian_on);
            flashOn = true;
        }

        FeatureInfo[] features = getPackageManager().getSystemAvailableFeatures();
        for (FeatureInfo f : features) {
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { // 判断设备是否支持闪光灯
                // Opens a camera if none is held, because the flash mode is set through camera
                // parameters.
                if (null == camera) {
                    camera = Camera.open();
                }
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(flashMode);
                try {
                    camera.setParameters(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Restarts the preview after the parameter change.
                camera.startPreview();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                rlThumbnail.setVisibility(View.VISIBLE);
                okIv.setVisibility(View.VISIBLE);
                GlideImageLoader.display(this, data.getStringExtra("path"), thumbnailIv);
                // The path extra from PhotoUI is shown as the thumbnail, and the counter shows the
                // current count before incrementing.
                tvCount.setText(String.valueOf(photoCount++));
            } else if (resultCode == RESULT_CANCELED) {
                // Drops the path added in pictureCallback for the shot the user rejected.
                photoPaths.remove(photoPaths.size() - 1);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The callback ignores the focus result; only starting the focus cycle matters here.
        Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {

            }
        };
        focusOnTouch(event, autoFocusCallback);
        // Returning true consumes every touch on the surface.
        return true;
    }

    /**
     * 把number限制在[min, max]之间
     */
    private static int clamp(int number, int min, int max) {
        if (number > max) {
            return max;
        }
        if (number < min) {
            return min;
        }
        return number;
    }
}
