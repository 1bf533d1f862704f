/*
 * Handles two jobs for a Tencent X5 WebView: a loading dialog while pages load, and file inputs on
 * web pages answered with an image picker intent. The Uri[] path (onShowFileChooser, request code
 * 100) and the single-Uri path (openFileChooser, request code 2) each keep one pending callback.
 * The host activity must forward its onActivityResult here so a pending callback gets its result.
 * A null result intent is taken to mean a camera capture written to ImageFileUtils.capturePath; on
 * the Uri[] path that photo is rotated and recompressed before it is delivered.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.bracks.futia.mylib.utils.dialog.DialogUtils;
import com.welvora.zhejiangkoudaishu.utils.BitmapUtils;
import com.welvora.zhejiangkoudaishu.utils.CameraManager;
import com.welvora.zhejiangkoudaishu.utils.FileUtils;
import com.welvora.zhejiangkoudaishu.utils.ImageFileUtils;
import com.welvora.zhejiangkoudaishu.utils.PageTracker;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 *  WebChromeClient：加载进度和文件上传
 */
public class WebFileChooserClient extends WebChromeClient {
    /**
     * Request code for the single-Uri chooser path.
     */
    private static final int LEGACY_FILE_CHOOSER_REQUEST_CODE = 2;
    /**
     * Public so the host can match it in its own result handling.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 100;
    private Context context;
    private Dialog loadingDialog;
    private boolean showLoading;
    /**
     * Pending callback of the Uri[] path, cleared to null once it is answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;
    private Activity activity;

    public WebFileChooserClient(Context context, boolean showLoading) {
        this.context = context;
        // activity is set only when the context is an Activity; the loading dialog and the picker
        // launches rely on it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.showLoading = showLoading;
    }

    //加载中对话框
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // The dialog is built at most once per client, because dismissLoading never resets the
        // field and later progress events then skip creation.
        if (loadingDialog == null && showLoading) {
            if (activity != null && !activity.isFinishing()) {
                loadingDialog = DialogUtils.createLoadingDialog(context, "", true);
                loadingDialog.show();
            }
        }
        // Progress 100 means the page has finished loading.
        if (i == 100) {
            dismissLoading();
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier call is answered with null first, so the page
        // is not left waiting on it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;
        try {
            activity.startActivityForResult(ImageFileUtils.createPickImageIntent(PageTracker.IMAGE_TYPE), FILE_CHOOSER_REQUEST_CODE);

            // Returning true tells the WebView that the callback will be answered later.
            return true;
        } catch (ActivityNotFoundException ignored) {
            // When no picker app exists, the callback is dropped and false is returned, leaving
            // the callback unused.
            this.filePathCallback = null;
            Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
        }
        return false;
    }
    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        // Legacy single-file path; unlike the Uri[] path, an older pending callback is replaced
        // without being answered.
        uploadMessage = filePathCallback;
        activity.startActivityForResult(ImageFileUtils.createPickImageIntent(PageTracker.IMAGE_TYPE), LEGACY_FILE_CHOOSER_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result that is not OK answers both pending callbacks with null, whatever the request
        // code.
        if (resultCode != Activity.RESULT_OK) {//取消或失败时回传空结果
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        if (requestCode == LEGACY_FILE_CHOOSER_REQUEST_CODE) {
            if (uploadMessage == null) {
                return;
            }
            // A null intent means a camera capture, so the file at capturePath is passed on as it
            // is, without rotation.
            Uri uri = intent == null ? Uri.fromFile(new File(ImageFileUtils.capturePath)) : intent.getData();
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return;
            }
            Uri[] uris;
            if (intent == null) {
                // 拍照返回：按照片方向旋转并压缩写回文件
                File dest = new File(ImageFileUtils.capturePath);
                // The capture file is prepared, decoded, rotated by the angle CameraManager
                // reports for it, then compressed back into the same file.
                FileUtils.prepareFile(context, dest);
                Bitmap bitmap = BitmapUtils.decode(ImageFileUtils.capturePath);
                int rotate = CameraManager.getInstance(context).getPhotoRotation(ImageFileUtils.capturePath);
                bitmap = BitmapUtils.rotate(bitmap, rotate);
                BitmapUtils.compressToFile(bitmap, dest);
                uris = new Uri[]{Uri.fromFile(dest)};
            } else {
                // parseResult takes the picked Uris out of a normal picker result.
                uris = FileChooserParams.parseResult(resultCode, intent);
            }
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
            // capturePath is cleared after the delivery so a later result cannot reuse this
            // capture.
            ImageFileUtils.capturePath = null;
        } else {
            // An OK result with any other request code only shows a toast.
            Toast.makeText(context, "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }
    public void dismissLoading() {
        if (loadingDialog != null) {
            // The dismiss is skipped when there is no activity or it is finishing.
            if (activity != null && !activity.isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

}
