/*
 * Shows the user agreement page in a plain web view with no JavaScript bridge. The address comes
 * from the "agreement" preference, so it reflects whatever was stored there.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * 用户协议（地址取自服务器配置 agreement）
 */
public class AgreeMentUI extends BaseH5UI {
    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this);
    }

    @Override
    protected void initWebView(X5WebView x5WebView) {
        setTitleText("用户协议");
    }

    @Override
    protected String getUrl() {
        // Reads the address each time it is called, so the current stored value is used.
        return PrefsUtils.getString("agreement");
    }
}
