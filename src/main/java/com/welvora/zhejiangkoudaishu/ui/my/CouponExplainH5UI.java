/*
 * Gives the BaseH5UI web page screen a new X5WebView, the title 使用说明 and the address to load; the
 * base class decides when each is used.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * 优惠券、现金红包使用说明（地址取自服务器配置 about_coupon_url）
 */
public class CouponExplainH5UI extends BaseH5UI {
    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this);
    }

    @Override
    protected void initWebView(X5WebView x5WebView) {
        setTitleText("使用说明");
    }

    @Override
    protected String getUrl() {
        // The stored value is passed on unchanged, so an unset key loads whatever PrefsUtils
        // returns for it.
        return PrefsUtils.getString("about_coupon_url");
    }
}
