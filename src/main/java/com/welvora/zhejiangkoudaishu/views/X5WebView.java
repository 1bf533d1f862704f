/*
 * X5 WebView set up in its constructor with JavaScript, DOM storage, a WebFileChooserClient for
 * progress and file picking, and a PageWebViewClient that keeps non-web links from loading. A
 * bridge object, when given, is exposed to pages under the name android. Callers reach back into
 * the page through notifyJsCallback and must call release when done, after which the view is
 * destroyed.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.Context;
import android.view.ViewGroup;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.welvora.zhejiangkoudaishu.R;

/**
 * 腾讯X5内核的WebView：开启JS、文件选择、JS桥
 */
public class X5WebView extends WebView {
    /** h5页面里调用原生方法用的对象名 */
    public static final String JS_INTERFACE_NAME = "android";
    private WebFileChooserClient chromeClient;

    public X5WebView(Context context) {
        this(context, null, true);
    }

    public X5WebView(Context context, boolean showLoading) {
        this(context, null, showLoading);
    }

    public X5WebView(Context context, X5JavaScriptinterface javaScriptinterface) {
        this(context, javaScriptinterface, true);
    }

    public X5WebView(Context context, X5JavaScriptinterface javaScriptinterface, boolean showLoading) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        chromeClient = new WebFileChooserClient(context, showLoading);
        setWebChromeClient(chromeClient);
        setWebViewClient(new PageWebViewClient(context));
        if (javaScriptinterface != null) {
            addJavascriptInterface(javaScriptinterface, JS_INTERFACE_NAME);
        }
    }

    /**
     * 加载进度和文件上传
     */
    public WebFileChooserClient getX5WebChromeClient() {
        return chromeClient;
    }

    /**
     * 网络不可用提示
     */
    public void showNetworkTip() {
        ToastUtils.show(getContext().getResources().getString(R.string.network_tip));
    }

    /**
     * 原生处理完h5的请求后通知h5（JS桥在子线程回调，切到主线程执行）
     */
    public void notifyJsCallback() {
        // Posting moves the call to the UI thread. The page must define a global nativeCallback
        // function for this to have any effect.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:nativeCallback()");
            }
        });
    }

    /**
     * 销毁
     */
    public void release() {
        // Teardown order: close the loading indicator, stop the load, drop child views and detach
        // from the parent before destroy.
        chromeClient.dismissLoading();
        stopLoading();
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    public void destroyWebView() {
        release();
    }
}
