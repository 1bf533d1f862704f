/*
 * A QR scanner activity with two inputs. One is the live camera feed from ZXingScannerViewNew. The
 * other is a photo path passed in the img_url extra, decoded once on a short-lived HandlerThread
 * and sent back to the main thread through a weakly referenced ResultHandler. Both inputs end in
 * handleScanResult, which opens a course intro for the API host, a web page for either web host,
 * or a course intro built from JSON. When nothing matches, it shows an error popup whose dismissal
 * resumes the camera preview. The camera runs only between onResume and onPause.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afun.zxinglib.ScanView.ZXingScannerViewNew;
import com.afun.zxinglib.decode.QrDecoder;
import com.bracks.futia.mylib.utils.screen.ScreenUtils;
import com.bracks.futia.mylib.utils.json.JsonUtils;
import com.google.zxing.Result;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.QrScanBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.ScanCourseIntroUI;
import com.welvora.zhejiangkoudaishu.utils.BitmapUtils;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.lang.ref.WeakReference;

/**
 * 扫描二维码
 */
public class QrScanUI extends BaseUI {

    /**
     * Only set when the image path given to start is not the "null" sentinel.
     */
    public static final String EXTRA_IMG_URL = "img_url";

    @BindView(R.id.scanView)
    ZXingScannerViewNew scanView;

    private CustomPopup resultPopup;
    private String imgUrl;

    /**
     * Runs on the main thread and holds the activity weakly, so a decode that finishes late
     * neither keeps the activity alive nor touches it after destruction.
     */
    private static class ResultHandler extends Handler {

        private WeakReference<QrScanUI> activityRef;
        private QrScanUI activity;


        private ResultHandler(QrScanUI activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activity = activityRef.get();
            if (activityRef == null || activity == null)
                return;

            // Only MSG_DECODE is acted on: it closes the loading dialog opened before the decode
            // and routes the text with the photo-specific error tip.
            if (msg.what == MSG_DECODE) {
                activity.dismissLoadingDialog();
                activity.handleScanResult(((String) msg.obj), "照片中未识别二维码");
            }

            super.handleMessage(msg);
        }
    }

    /**
     * The what code shared by the decode thread's message and ResultHandler.
     */
    public static final int MSG_DECODE = 200;
    /**
     * Created during field initialisation on the main thread, so it delivers on the main looper.
     */
    private ResultHandler handler = new ResultHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    protected void onBackClicked() {
        // Finishes with the same fade animations start uses on the way in.
        finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected void initViews() {
        // The screen is immersive, so the title bar below is pushed down by the status-bar height
        // so that it is not drawn under the status bar.
        ScreenUtils.setImmersive(this);

        Intent intent = getIntent();
        if (intent != null) {
            imgUrl = intent.getStringExtra(EXTRA_IMG_URL);
        }

        setTitleWithColor("扫一扫", R.color.white);
        setLeftIcon(R.mipmap.icon_back_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });

        FrameLayout titleView = setTitleBarBackground(getResources().getColor(R.color.transparency));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        titleView.setLayoutParams(params);

        setRightTextWithColor("相册", R.color.white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectQrPhoto.start(QrScanUI.this);
            }
        });

        // Deferred with post so the loading dialog and decode start only after the scan view is
        // attached; nothing happens when no image path was given.
        scanView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imgUrl)) {
                    QrScanUI.super.showLoading();
                    // A dedicated thread keeps bitmap decoding off the main thread; it handles
                    // exactly one message and then quits.
                    HandlerThread thread = new HandlerThread("scan-qr-handler-thread");
                    thread.start();

                    Handler scanHandler = new Handler(thread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            //处理照片
                            QrDecoder.Builder decoderBuilder = new QrDecoder.Builder();
                            Bitmap bitmap = BitmapUtils.decodeBitmap(imgUrl, 1080f, 1920f);
                            // Defaults to an empty string, so a failed bitmap load still sends a
                            // message and the loading dialog is always dismissed.
                            String text = "";
                            if (bitmap != null) {
                                text = decoderBuilder.build().decode(bitmap);
                            }
                            //发送消息
                            handler.obtainMessage(MSG_DECODE, text).sendToTarget();
                            // Quitting the looper after the single job lets the thread end.
                            getLooper().quit();
                        }
                    };
                    // The empty message only triggers the one decode pass defined above.
                    scanHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Live camera results go through the same routing as photo results but with the camera
        // error tip.
        scanView.setResultHandler(new ZXingScannerViewNew.ResultCallback() {
            @Override
            public void handleResult(Result rawResult) {
                handleScanResult(rawResult.getText(), "无法识别该二维码");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened in onResume and released in onPause, so it is held only while the
        // screen is in front.
        scanView.startCamera();
        scanView.setAutoFocus(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops undelivered decode results and clears the weak reference, so a result that still
        // arrives finds no activity and returns.
        handler.removeMessages(MSG_DECODE);
        handler.removeCallbacksAndMessages(null);
        handler.activityRef.clear();
    }


    /**
     * A single-button popup: the cancel button and divider are hidden and the confirm button reads
     * "知道了".
     */
    private void showErrorDialog(final String message) {
        resultPopup = new CustomPopup.Builder(this)
                .setView(R.layout.pop_custom)
                .setBackground(new BitmapDrawable())
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setBackgroundAlpha(0.9f)
                .setAnimationStyle(R.style.PopupWindow_style)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View customView, int layoutResId) {
                        final RelativeLayout cancelRl = customView.findViewById(R.id.cancel);
                        final RelativeLayout confirmRl = customView.findViewById(R.id.confirm);
                        final TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
                        final TextView tvContent = customView.findViewById(R.id.tv_content);
                        View view = customView.findViewById(R.id.view);

                        tvContent.setText(message);
                        tvConfirm.setText("知道了");
                        view.setVisibility(View.GONE);
                        cancelRl.setVisibility(View.GONE);
                        confirmRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                resultPopup.dismiss();
                            }
                        });
                    }
                })
                .create();

        // The dismiss listener is set after showing; whether the user taps confirm or outside,
        // dismissal resumes the preview with the same routing callback, so scanning continues.
        resultPopup.showAtLocation(scanView, Gravity.CENTER, 0, 0);
        resultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //再走起来
                scanView.resumeCameraPreview(new ZXingScannerViewNew.ResultCallback() {
                    @Override
                    public void handleResult(Result result) {
                        handleScanResult(result.getText(), "无法识别该二维码");
                    }
                });
            }
        });
    }

    /**
     * 根据二维码内容跳转,无法识别时弹出提示
     */
    private void handleScanResult(String url, String errorTip) {
        // A null result is ignored without a message; an empty string continues to the JSON
        // branch.
        if (url == null) {
            return;
        }

        // Checked in order: the API host opens a course intro from the URL, the two web hosts open
        // ScanVipH5UI, and anything else is parsed as QrScanBean JSON, with the error tip shown on
        // a null result or any exception.
        if (isHttpsHost(url, "apinew.app.example")) {
            //跳转到课程介绍
            ScanCourseIntroUI.start(this, url);
        } else if (isHttpsHost(url, "www.app.example") || isHttpsHost(url, "m.app.example")) {//H5页面
            ScanVipH5UI.start(this, url);
        } else {
            //尝试解析二维码数据
            try {
                QrScanBean qrScanBean = JsonUtils.fromJson(url, QrScanBean.class);
                if (qrScanBean != null) {
                    ScanCourseIntroUI.start(this, qrScanBean);
                } else {
                    showErrorDialog(errorTip);
                }
            } catch (Exception e) {
                showErrorDialog(errorTip);
                e.printStackTrace();
            }
        }
    }


    /**
     * Matches only https URLs whose host equals the given one, ignoring case; subdomains and other
     * schemes do not match. A URL on the same host but with http fails the scheme check and falls
     * through to the JSON parse.
     */
    private static boolean isHttpsHost(String url, String host) {
        Uri uri = Uri.parse(url.trim());
        String authority = uri.getEncodedAuthority();
        // Rejects a URL with no authority, or with a backslash anywhere in its encoded authority,
        // before the scheme and host are compared.
        if (authority == null || authority.indexOf('\\') >= 0) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) && host.equalsIgnoreCase(uri.getHost());
    }

    public static void start(Context context) {
        // Passes the literal "null" sentinel, so the intent carries no image path and only the
        // camera is used.
        start(context, "null");
    }

    public static void start(Context context, String imgUrl) {
        Intent intent = new Intent(context, QrScanUI.class);
        // CLEAR_TOP brings an existing instance forward and removes activities above it, instead
        // of stacking another scanner.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!"null".equals(imgUrl)) {
            intent.putExtra(EXTRA_IMG_URL, imgUrl);
        }
        context.startActivity(intent);

        // The fade transition can only be applied when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        }
    }
}
