/*
 * Base screen that hosts a web page: initViews asks the subclass for a X5WebView, puts it full
 * size into the web_container frame, runs the initWebView hook, then applies mTitle and loads
 * getUrl(). Back presses walk the page history before the screen closes, activity results go to
 * the view's chrome client, and the view is released on destroy.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * h5页面基类：子类提供WebView和地址，在initWebView中读取参数、设置WebView
 */
public abstract class BaseH5UI extends BaseUI {
    protected X5WebView webView;
    protected String url;
    protected String mUrl;
    protected String mTitle;

    /**
     * 创建页面用的WebView（可带JS桥）
     */
    protected abstract X5WebView createWebView();

    /**
     * 要加载的地址
     */
    protected abstract String getUrl();

    /**
     * 加载地址之前设置WebView、读取Intent参数
     */
    protected void initWebView(X5WebView webView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_h5;
    }

    @Override
    protected void initViews() {
        FrameLayout container = findViewById(R.id.web_container);
        webView = createWebView();
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs before the title check and getUrl, so subclasses set mTitle and whatever getUrl
        // reads inside this hook.
        initWebView(webView);
        if (!TextUtils.isEmpty(mTitle)) {
            setTitleText(mTitle);
        }
        String pageUrl = getUrl();
        // A null or empty URL leaves the page blank instead of loading anything.
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 返回：网页能后退则后退，否则关闭页面
     */
    @Override
    protected void onBackClicked() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.getX5WebChromeClient().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Null before initViews or after a prior release; the view is released and cleared before
        // super, so later null checks skip it.
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }
}
