/*
 * Shows a web page in an X5WebView, with the url and title taken from the launching Intent. start
 * packs both extras, initWebView copies them into the base class's mUrl and mTitle, and getUrl
 * hands mUrl back to the base class.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;

import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

public class ErrorDetailH5UI extends BaseH5UI {
    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this, new ErrorDetailJsInterface(this));
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        // With no Intent, mUrl and mTitle keep whatever values they already held.
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            mTitle = intent.getStringExtra("title");
        }
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    /**
     * The keys "url" and "title" must match the ones initWebView reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ErrorDetailH5UI.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public class ErrorDetailJsInterface extends X5JavaScriptinterface {
        public ErrorDetailJsInterface(Context context) {
            super(context);
        }
    }
}
