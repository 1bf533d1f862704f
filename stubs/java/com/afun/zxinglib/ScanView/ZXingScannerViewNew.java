/*
 * Stand-in for com.afun.zxinglib.ScanView.ZXingScannerViewNew of the scanner module the app copied
 * (com.afun.zxinglib), which no Maven repository serves. A camera preview view: it opens the back camera, decodes
 * the preview frames with ZXing core and hands the first decoded code to its ResultCallback, then waits for
 * resumeCameraPreview.
 */
package com.afun.zxinglib.ScanView;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.afun.zxinglib.decode.QrDecoder;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class ZXingScannerViewNew extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface ResultCallback {
        void handleResult(Result rawResult);
    }

    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QrDecoder decoder = new QrDecoder.Builder().build();
    private ResultCallback resultCallback;
    private Camera camera;
    private boolean surfaceReady;
    private boolean autoFocus = true;

    public ZXingScannerViewNew(Context context) {
        this(context, null);
    }

    public ZXingScannerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultCallback callback) {
        resultCallback = callback;
    }

    /** Opens the back camera (the first one when there is no back camera); without a camera nothing happens. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            camera = Camera.getNumberOfCameras() > 0 ? Camera.open(id) : null;
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null && surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
        if (camera != null) {
            applyFocusMode();
        }
    }

    /** Sets the callback again and decodes the next frames. */
    public void resumeCameraPreview(ResultCallback callback) {
        resultCallback = callback;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(90);
            applyFocusMode();
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            stopCamera();
        }
    }

    private void applyFocusMode() {
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            String mode = autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
            if (modes != null && modes.contains(mode)) {
                params.setFocusMode(mode);
                camera.setParameters(params);
            }
        } catch (RuntimeException ignored) {
            // the camera keeps its focus mode
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (camera == null || data == null) {
            return;
        }
        Result result = null;
        try {
            Camera.Size size = cam.getParameters().getPreviewSize();
            int w = size.width;
            int h = size.height;
            result = decoder.decode(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false));
            if (result == null) {
                // the preview is shown turned by 90 degrees: try the frame turned the same way
                byte[] rotated = new byte[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        rotated[x * h + h - y - 1] = data[x + y * w];
                    }
                }
                result = decoder.decode(new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false));
            }
        } catch (RuntimeException ignored) {
            // a frame of another size or format: wait for the next one
        }
        if (result == null) {
            cam.setOneShotPreviewCallback(this);
            return;
        }
        final Result decoded = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResultCallback callback = resultCallback;
                resultCallback = null;
                if (callback != null) {
                    callback.handleResult(decoded);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
