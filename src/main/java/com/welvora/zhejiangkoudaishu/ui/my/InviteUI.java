/*
 * Shows the invite page. The activity adds a web view to the bound container, asks QrPresenter for
 * invite data, and loads the returned invite URL into it. The URL and the code from the same
 * response are kept in fields, and the inner JavaScript bridge later reads the stored code and
 * copies it to the clipboard. When the response has no URL, or loading ends before a URL has been
 * stored, the web view shows its network tip instead. onDestroy tears down the web view before the
 * base activity finishes destroying.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.clipboard.ClipboardUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.QrBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.QrPresenter;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * 邀请码UI
 */

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class InviteUI extends BaseUI {
    public static final String TAG = "InviteUI";

    // Container that the web view is added to at runtime; the web view itself is not part of the
    // layout.
    @BindView(R.id.webView)
    FrameLayout rootWebView;

    //webView
    private X5WebView webView;
    // Set only from a presenter response. While it is empty or null no page has been loaded, and
    // both presenter callbacks treat that as a failure.
    private String inviteUrl;
    private String inviteCode;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initViews() {
        setTitleText("\u9080\u8bf7\u7801");
        setupWebView();
    }

    @Override
    protected void initData() {
        // webView must already exist when these callbacks run, since both of them dereference it.
        QrPresenter presenter = new QrPresenter(new QrPresenter.QrView() {
            @Override
            public void showQrCode(QrBean.DataBean data) {
                inviteUrl = data.getInvite_url();
                if (!TextUtils.isEmpty(inviteUrl)) {
                    webView.loadUrl(inviteUrl);
                    // The code is stored only together with a usable URL, so copyInviteCode has a
                    // value only after a page was loaded.
                    inviteCode = data.getCode();
                } else {
                    webView.showNetworkTip();
                }

            }

            @Override
            public void hideLoading() {
                // Covers loading that ends without showQrCode ever setting a URL, such as a failed
                // request, so the screen does not stay blank.
                if (TextUtils.isEmpty(inviteUrl)) {
                    webView.showNetworkTip();
                }
            }
        });

        presenter.loadQrCode(this);
    }
    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before setupWebView ran.
        if (webView != null) {
            webView.destroyWebView();
        }
        super.onDestroy();
    }

    public static void start(Context context){
        Intent starter = new Intent(context, InviteUI.class);
        context.startActivity(starter);
    }


    /**
     * 初始化webview
     */
    private void setupWebView() {
        // The bridge is an inner class, so it can read this activity's inviteCode field.
        webView = new X5WebView(this, new InviteJsInterface(this));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootWebView.addView(webView, layoutParams);
    }

    public class InviteJsInterface extends X5JavaScriptinterface {

        public InviteJsInterface(Context activity) {
            super(activity);
        }

        @JavascriptInterface
        public void copyInviteCode(String code) {
            // Copies the code that showQrCode saved from the presenter response.
            ClipboardUtils.copyText(InviteUI.this, inviteCode);
        }
    }
}
