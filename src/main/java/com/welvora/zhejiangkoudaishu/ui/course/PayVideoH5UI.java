/*
 * Opens a web page for a single course. start() puts the course id into the Intent, initWebView()
 * reads it back, and getUrl() appends the stored user id and the course id to a base address. The
 * web view gets a JavaScript interface bound to this activity.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * 非会员专享课程（onlyVipWatch==0）的h5页面：页面内登录、购买（支付宝）和观看
 */
public class PayVideoH5UI extends BaseH5UI {
    public static final String EXTRA_ID = "id";
    private static final String URL = "https://m.app.example/h5/course-video/#/";

    /**
     * Null until initWebView runs, so getUrl depends on being called after it.
     */
    private String id;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PayVideoH5UI.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    public static void launch(Context context, String id) {
        start(context, id);
    }

    @Override
    protected X5WebView createWebView() {
        // Unlike the agreement page, this web view is created with a JavaScript bridge.
        return new X5WebView(this, new X5JavaScriptinterface(this));
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra(EXTRA_ID);
        }
    }

    @Override
    protected String getUrl() {
        // Produces base + userId + "/" + id. For user id "42" and course id "7", the path ends in
        // "42/7". If the extra is missing, string concatenation inserts the literal "null".
        return URL + PrefsUtils.getString("userId") + "/" + id;
    }
}
