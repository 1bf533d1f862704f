/*
 * Shows an analysis web page for one user inside an X5WebView, with the title bar hidden. The
 * start helper puts the user id into the launch intent. initWebView copies it into the userId
 * field, and getUrl appends that field to the stored "analysis_url" prefix.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

public class AnalyzeH5UI extends BaseH5UI{
    private String userId;
    public static final String EXTRA_USER_ID = "user_id";
    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this,new AnalyzeJsInterface(this));
    }

    @Override
    protected void initWebView(X5WebView mWebView) {
        setTitleBarVisible(View.GONE);
        Intent intent=getIntent();
        if(intent != null){
            userId=intent.getStringExtra(EXTRA_USER_ID);
        }
    }

    @Override
    protected String getUrl() {
        // The id is appended with no separator, so a stored prefix ending in "uid=" with id "15"
        // gives a URL ending in "uid=15".
        return PrefsUtils.getString("analysis_url").concat(userId);
    }

    public class AnalyzeJsInterface extends X5JavaScriptinterface{
        public AnalyzeJsInterface(Context context) {
            super(context);
        }
    }

    public static void start(Context context, String  userId){
        Intent intent=new Intent(context,AnalyzeH5UI.class);
        intent.putExtra(AnalyzeH5UI.EXTRA_USER_ID,userId);
        context.startActivity(intent);
    }
}
