/*
 * Hosts a help and feedback web page whose address comes from the "url" intent extra, shown in an
 * X5WebView that is added at runtime to the rootWebView container. After each page load, the
 * finished URL is checked against four path keywords, and a matching title is posted on EventBus.
 * setTitle, the main-thread subscriber for TextValue, applies that title to the title bar. The
 * toolbar back action, the back view and the system back key all go to goBackOrExit, which steps
 * back through web history before closing. onDestroy releases the web view.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.TextValue;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.views.PageWebViewClient;
import com.welvora.zhejiangkoudaishu.views.X5WebView;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帮助与反馈
 */
public class FeedBackH5UI extends BaseUI {

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.webView)
    FrameLayout rootWebView;

    private X5WebView webView;

    /**
     * Null if the extra is missing; it is passed straight to loadUrl.
     */
    private String url;  //帮助与反馈页面地址

    @Override
    protected void onBackClicked() {
        goBackOrExit();
    }

    @Override
    protected void initViews() {
        setTitleText("帮助与反馈");

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrExit();
            }
        });

        initWebView();
    }

    @Override
    protected void initData() {

    }

    private void initWebView() {
        // Created in code and stretched to fill the container; onDestroy releases this instance.
        webView = new X5WebView(FeedBackH5UI.this);
        rootWebView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        webView.setWebViewClient(new PageWebViewClient(FeedBackH5UI.this) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The checks run in order, so a URL with several keywords gets the first match's
                // title. Any other non-empty URL resets the title to the default.
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("account-problem")) {  //账户问题
                        EventBus.getDefault().post(new TextValue("账户问题"));
                    } else if (s.contains("buy-problem")) {  //购买问题
                        EventBus.getDefault().post(new TextValue("购买问题"));
                    } else if (s.contains("course-problem")) {  //课程问题
                        EventBus.getDefault().post(new TextValue("课程问题"));
                    } else if (s.contains("teacher-problem")) {  //老师问题
                        EventBus.getDefault().post(new TextValue("老师问题"));
                    } else { //帮助与反馈
                        EventBus.getDefault().post(new TextValue("帮助与反馈"));
                    }
                }
            }
        });

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // webView is null only if initWebView never ran.
        if (webView != null) {
            webView.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it walks back through web history instead of closing the
        // activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** 设置标题 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitle(TextValue textValue) {
        if (textValue != null && !TextUtils.isEmpty(textValue.text)) {
            setTitleText(textValue.text);
        }
    }

    /** 返回或退出 */
    public void goBackOrExit() {
        // After goBack, the default title is posted at once; onPageFinished for the earlier page
        // may then post a more specific one.
        if (webView.canGoBack()) {
            webView.goBack();
            EventBus.getDefault().post(new TextValue("帮助与反馈"));
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_h5;
    }
}
