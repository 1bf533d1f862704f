/*
 * Hosts banner web pages and lets their script ask for login and Alipay payment. The URL comes
 * from the "url" extra, and a custom client sets the title and share button from each finished
 * page's URL. A login request sets needRecreate, and the next onResume with a logged-in user
 * rebuilds the activity. A successful payment calls back into the page's script, and the pay
 * dialog is released in onDestroy.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.bracks.futia.mylib.utils.json.JsonUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.utils.PayHelper;
import com.welvora.zhejiangkoudaishu.views.PageWebViewClient;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;
import com.tencent.smtt.sdk.WebView;

/**
 * Description: banner展示用的h5界面
 */
public class BannerH5UI extends BaseH5UI {
    private boolean needRecreate;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BannerH5UI.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this, new BannerJsInterface(this));
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra("url");
        }
        // The URL is tested by substring in this order, so a URL containing both "report" and
        // "composition-query" gets the report title and share icon; a URL matching none leaves
        // title and icon untouched here.
        webView.setWebViewClient(new PageWebViewClient(this,true){
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if(!TextUtils.isEmpty(s)){
                    if(s.contains("report")) {
                        setTitleText("成绩单");
                        setRightIcon(R.mipmap.fenx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping share asks the page itself to prepare sharing by calling
                                // its readyForShare script function.
                                webView.loadUrl("javascript:readyForShare()");
                            }
                        });
                    }else if(s.contains("composition-query")){
                    	setTitleText("成绩查询");
                    	setRightIcon(R.mipmap.fenx).setVisibility(View.GONE);
                    }else if(s.contains("debugx5")){
                        setTitleText("X5测试");
                    }
                }
            }
        });
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before recreate so this instance does not rebuild again if onResume
        // runs once more before it is replaced.
        if(needRecreate && isLoggedIn()){
            needRecreate = false;
            recreate();
        }
    }

    /**
     * Kept so onDestroy can release the latest dialog; each AliPayH5 call overwrites it.
     */
    private PayHelper.PayDialog payHelper;
    public class BannerJsInterface extends X5JavaScriptinterface {

        public BannerJsInterface(Context context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void toLogin(String s) {
            super.toLogin(s);
            needRecreate = true;
        }

        @Override
        @JavascriptInterface
        public void AliPayH5(String json) {
            payHelper = new PayHelper.PayDialog(BannerH5UI.this, new PayHelper.PayResultListener() {
                @Override
                public void onPaySuccess() {
                    // On success the page's gotoLuckyRoll script function is run; a failed payment
                    // changes nothing here.
                    webView.loadUrl("javascript:gotoLuckyRoll()");
                }

                @Override
                public void onPayFailure() {

                }
            });
            // The json argument goes through JsonUtils.fromJson as a String before reaching
            // payWithAlipay together with the dialog.
            PayHelper.payWithAlipay(BannerH5UI.this, JsonUtils.fromJson(json, String.class),payHelper);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(payHelper != null) {
            payHelper.release();
        }
    }
}
