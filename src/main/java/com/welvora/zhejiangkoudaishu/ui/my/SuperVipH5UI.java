/*
 * Web screen for the premium membership page: it supplies a plain X5WebView, sets only the title,
 * and loads a URL read from preferences; launch starts it from any context.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

public class SuperVipH5UI extends BaseH5UI {
    @Override
    protected X5WebView createWebView() {
        X5WebView x5WebView = new X5WebView(this);
        return x5WebView;
    }

    @Override
    protected void initWebView(X5WebView x5WebView) {
        setTitleText("至尊会员");
    }

    @Override
    protected String getUrl() {
        // Returns whatever string was last stored under the "vip_pay_url" preference key.
        return PrefsUtils.getString("vip_pay_url");
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SuperVipH5UI.class);
        context.startActivity(intent);
    }
}
