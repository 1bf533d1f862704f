/*
 * Decides for each link whether the WebView loads it. Web addresses load in place; any other
 * scheme is kept out of the page and, only when openApps is set, handed to the system as a view
 * intent.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页面内跳转在WebView内打开；openApps为true时 alipays:// weixin:// tel: 等链接交给对应的应用
 */
public class PageWebViewClient extends WebViewClient {
    private Context context;
    private boolean openApps;

    public PageWebViewClient(Context context) {
        this(context, false);
    }

    public PageWebViewClient(Context context, boolean openApps) {
        this.context = context;
        this.openApps = openApps;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView load the address itself, which also covers a null url.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        if (openApps) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                //没有可以打开该链接的应用
            }
        }
        // True for every non-web link, so with openApps false such links are silently dropped.
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }
}
