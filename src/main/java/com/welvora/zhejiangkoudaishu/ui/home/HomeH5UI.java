/*
 * Opens a web page inside an X5WebView screen. `start` puts the target address into the launching
 * intent under "url". `initWebView` copies that extra into the inherited url field. `getUrl` hands
 * it back to the base screen.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;

import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

public class HomeH5UI extends BaseH5UI {

    /**
     * Adds nothing to X5JavaScriptinterface. It exists so this screen has its own bridge type.
     */
    public class HomeJsInterface extends X5JavaScriptinterface {
        public HomeJsInterface(Context context) {
            super(context);
        }
    }

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this, new HomeJsInterface(this));
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the intent has no "url" extra.
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected String getUrl() {
        return url;
    }

    /**
     * The key here must match the one read in initWebView.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HomeH5UI.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
