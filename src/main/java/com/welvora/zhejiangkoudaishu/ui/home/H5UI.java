/*
 * Opens a static web page whose URL arrives in the "url" extra; initWebView stores it and getUrl
 * returns it.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;

import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * Description: 加载h5静态页面界面
 */
public class H5UI extends BaseH5UI {

    /**
     * 200002 is the marker for "no flags", so this overload starts the page without adding any.
     */
    public static void start(Context context, String url) {
        start(context,url,200002);
    }

    /**
     * 打开h5界面
     *
     * @param flags   显示示例：{@link Intent#FLAG_ACTIVITY_MULTIPLE_TASK}
     *                {@link Intent#FLAG_ACTIVITY_SINGLE_TOP}，传200002表示不添加flag
     */
    public static void start(Context context, String url, int flags) {
        Intent intent = new Intent(context, H5UI.class);
        intent.putExtra("url", url);
        // Any other value, e.g. FLAG_ACTIVITY_SINGLE_TOP, is added to the intent; the marker value
        // itself can never be passed as a real flag set.
        if (flags != 200002) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this);
    }

    @Override
    protected void initWebView(X5WebView webView) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
