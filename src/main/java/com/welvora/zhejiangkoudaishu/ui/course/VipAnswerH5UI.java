/*
 * Opens a test or analysis web page whose URL, course id and title come from the launching intent,
 * inside an X5WebView that carries a JavaScript bridge. When the page calls the bridge's
 * submitSuccess, it posts a PageKey built from the directory fragment's key plus this course id,
 * so the matching VipCourseViDirFragment reloads, and then defers to the base handling.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.ui.fragment.VipCourseViDirFragment;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * VIP课程的章节测试、期中/期末测试：答题或查看解析
 */
public class VipAnswerH5UI extends BaseH5UI {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_TITLE = "title";

    private String courseId;

    /**
     * @param title 为空时是答题，"题目分析"时是解析
     */
    public static void start(Context context, String url, String courseId, String title) {
        // The extras written here use the same keys that initWebView reads back.
        Intent intent = new Intent(context, VipAnswerH5UI.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this, new AnswerJsInterface(this));
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        // Without an intent, url and mTitle keep whatever values the base class holds.
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            courseId = intent.getStringExtra(EXTRA_COURSE_ID);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
        }
    }

    @Override
    protected String getUrl() {
        return url;
    }

    public class AnswerJsInterface extends X5JavaScriptinterface {

        public AnswerJsInterface(Context context) {
            super(context);
        }

        //提交答案成功：刷新课程目录的答题状态，关闭页面
        @Override
        @JavascriptInterface
        public void submitSuccess(String data) {
            // Posted before super, so the event goes out before the base handling runs; the string
            // must equal VipCourseViDirFragment.PAGE_KEY + courseId for refreshPage to reload.
            EventBus.getDefault().post(new PageKey(VipCourseViDirFragment.PAGE_KEY + courseId));
            super.submitSuccess(data);
        }
    }
}
