/*
 * Activity that shows a radio programme's script page. start passes the URL as an intent extra.
 * initWebView copies it into the inherited url field and sets the title, and getUrl returns that
 * field to the base class.
 */
package com.welvora.zhejiangkoudaishu.ui.radio;

import android.app.Activity;
import android.content.Intent;

import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * 电台节目的文稿h5页面
 */
public class RadioLrcH5UI extends BaseH5UI {
    public static final String EXTRA_URL = "url";

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, RadioLrcH5UI.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this);
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent is null, url keeps its inherited value; if the extra is missing, url
            // becomes null.
            url = intent.getStringExtra(EXTRA_URL);
        }
        mTitle = "节目文稿";
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
