/*
 * Hosts an H5 practice page in an X5WebView and bridges it to native screens, using a
 * PracticeH5Params read from the launching Intent. The model value picks the extras: model 2 adds
 * a share button, model 1 starts a seconds timer once the page finishes loading, and models 1, 4
 * and 5 tell other pages to refresh. The page calls into JavaScriptBridge, which may open
 * TopicListUI for a result. onActivityResult and requestSubmitAnswer then call the page's
 * JavaScript, passing elapsedSeconds once the timer has counted.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.beans.practice.ShareBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;
import com.welvora.zhejiangkoudaishu.views.PageWebViewClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class PracticeH5UI extends BaseUI {

    public static final String EXTRA_PARAMS = "params";
    public static final int REQUEST_CODE = 101;
    private X5WebView webView;
    private int model;
    @BindView(R.id.flTitle)
    FrameLayout includeTitle;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.webView)
    FrameLayout rootWebView;
    private String pageId;
    private PracticeH5Params params;
    private int submitStatus;

    // Seconds counted by timerTask since the page finished loading. It stays 0 unless the timer
    // runs, which happens only in model 1.
    private int elapsedSeconds;
    Handler handler = new Handler();
    // Ticks once a second on the main thread: it increments the count, shows it in the title bar's
    // right slot, and reposts itself until it is removed.
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            setRightText(formatTime(elapsedSeconds));
            handler.postDelayed(this, 1000);
        }
    };

    // Shows only minutes and seconds, with minutes taken within the hour: 3725 seconds gives 3725
    // % 3600 = 125, 125 / 60 = 2 and 3725 % 60 = 5, so "02:05".
    private String formatTime(int elapsedSeconds) {
        int minute = elapsedSeconds % 3600 / 60;
        int second = elapsedSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_h5;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            params = (PracticeH5Params) intent.getSerializableExtra(EXTRA_PARAMS);
            if (params != null) {
                pageId = params.getPageId();
                model = params.getModel();
                submitStatus = params.getSubmit_status();
            }
        }
        // Share button for model 2. The listener reads params when clicked and turns the user and
        // group ids from strings into integers with Integer.valueOf.
        if (model == 2) {
            setRightIcon(R.mipmap.fenx);
            ll_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setType(ShareUI.TYPE_PRINT);
                    shareBean.setCover("");
                    shareBean.setTitle(params.getTitle());
                    shareBean.setPaperId(pageId);
                    shareBean.setUrl(params.getShare_url());
                    shareBean.setUserId(Integer.valueOf(params.getUser_id()));
                    shareBean.setGroupId(Integer.valueOf(params.getGroup_id()));
                    ShareUI.start(PracticeH5UI.this, shareBean);
                }
            });
        }
        setTitleText(params.getTitle());
        initWebView();
    }

    @Override
    protected void initData() {

    }

    private void initWebView() {
        // The bridge is handed to the web view when it is built, so the page can reach it. A URL
        // is loaded only when params gives a non-empty one.
        webView = new X5WebView(this, new JavaScriptBridge(this));
        rootWebView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (params != null && !TextUtils.isEmpty(params.getPage_url())) {
            webView.loadUrl(params.getPage_url());
        }
        webView.setWebViewClient(new PageWebViewClient(this) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Removing before posting keeps a single timer running when the page finishes
                // loading more than once, so no second is counted twice.
                if (model == 1) {
                    handler.removeCallbacks(timerTask);
                    handler.postDelayed(timerTask, 1000);
                }
            }

        });
    }

    public class JavaScriptBridge extends X5JavaScriptinterface {

        public JavaScriptBridge(Context context) {
            super(context);
        }

        //提交试题答案成功以后的操作
        @Override
        @JavascriptInterface
        public void submitSuccess(String data) {
            // Posts a PageKey so the named screen can react; PraxisResultUI recreates itself on
            // its own key. Other models post nothing before the parent handling runs.
            switch (model) {
                case 1:
                    EventBus.getDefault().post(new PageKey("PraxisResultUI"));
                    break;
                case 5:
                    EventBus.getDefault().post(new PageKey("AnswerUI"));
                    break;
            }
            super.submitSuccess(data);
        }

        //h5调用native提交，之后native再调js的submitAnswer
        @JavascriptInterface
        public void requestSubmitAnswer(String data) {
            // JavaScript interface methods are called off the main thread, so the call back into
            // the page is posted to the UI thread. At 0 seconds the page gets submitAnswer() with
            // no argument; after 95 ticks it gets submitAnswer(95).
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (elapsedSeconds != 0) {
                        webView.loadUrl("javascript:submitAnswer(" + String.valueOf(elapsedSeconds) + ")");
                    } else {
                        webView.loadUrl("javascript:submitAnswer()");
                    }
                }
            });
        }

        //打开试题列表
        @JavascriptInterface
        public void openTopicList(String data) {
            // Empty data opens nothing. Model 4 always passes submit status 4 instead of the one
            // from params. The choice comes back through onActivityResult with REQUEST_CODE.
            if (!TextUtils.isEmpty(data)) {
                Intent intent = new Intent(PracticeH5UI.this, TopicListUI.class);
                intent.putExtra("h5_data", data);
                intent.putExtra("user_id", params.getUser_id());
                if (model == 4) {
                    intent.putExtra("submit_status", 4);
                } else {
                    intent.putExtra("submit_status", submitStatus);
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        //隐藏标题
        @JavascriptInterface
        public void hideTitle(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    includeTitle.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onBackClicked() {
        // Model 4 tells two other screens to refresh before this one closes.
        if (model == 4) {
            EventBus.getDefault().post(new PageKey("HolidayH5UI"));
            EventBus.getDefault().post(new PageKey("HolidayBagVideoUI"));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.release();
        }
        // removeCallbacksAndMessages(null) drops every pending post, so the timer cannot tick
        // after the activity is gone.
        handler.removeCallbacks(timerTask);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the chrome client first, so its own requests are served before the
        // topic list's code is checked.
        webView.getX5WebChromeClient().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == TopicListUI.RESULT_ITEM_SELECTED) {
                // Selecting an item moves the page to that index, or to 0 if the extra is missing.
                // Choosing submit sends the same submitAnswer call as requestSubmitAnswer.
                int index = data.getIntExtra("index", 0);
                webView.loadUrl("javascript:dataChangeFn(" + index + ")");
            } else if (resultCode == TopicListUI.RESULT_SUBMIT) {
                if (elapsedSeconds != 0) {
                    webView.loadUrl("javascript:submitAnswer(" + String.valueOf(elapsedSeconds) + ")");
                } else {
                    webView.loadUrl("javascript:submitAnswer()");
                }
            }
        }
    }

    public static void start(Context context, PracticeH5Params params) {
        Intent intent = new Intent(context, PracticeH5UI.class);
        intent.putExtra(EXTRA_PARAMS, params);
        context.startActivity(intent);
    }
}
