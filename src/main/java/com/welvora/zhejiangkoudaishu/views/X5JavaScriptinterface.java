/*
 * Bridge object whose @JavascriptInterface methods the page can call to reach the app. toLogin
 * needs any context, while closing the page and starting an Alipay payment need an Activity and
 * are skipped otherwise.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.welvora.zhejiangkoudaishu.utils.PayHelper;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

/**
 * h5页面调用的原生方法，各页面继承后添加自己的方法
 */
public class X5JavaScriptinterface {
    protected Context context;

    /**
     * Leaves context null, so every bridge method does nothing.
     */
    public X5JavaScriptinterface() {
    }

    public X5JavaScriptinterface(Context context) {
        this.context = context;
    }

    /**
     * h5需要登录
     */
    @JavascriptInterface
    public void toLogin(String s) {
        if (context != null) {
            UserUtils.gotoLogin(context);
        }
    }

    /**
     * 提交成功，关闭页面
     */
    @JavascriptInterface
    public void submitSuccess(String data) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * h5发起支付宝支付，参数为订单信息
     */
    @JavascriptInterface
    public void AliPayH5(String orderInfo) {
        if (context instanceof Activity) {
            // The order string from the page is passed through unchanged.
            PayHelper.payWithAlipay((Activity) context, orderInfo, null);
        }
    }
}
