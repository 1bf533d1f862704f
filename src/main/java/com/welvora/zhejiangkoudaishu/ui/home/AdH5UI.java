/*
 * Shows an ad web page whose URL comes in the launching intent, and on leaving runs the
 * grade-selection check before closing with a fade. start puts the URL under the "url" extra,
 * initWebView copies it into the inherited url field, and getUrl returns that field.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

/**
 * Description: 广告h5页面
 */
public class AdH5UI extends BaseH5UI {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdH5UI.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this);
    }

    @Override
    protected void initWebView(X5WebView webView) {
        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected String getUrl() {
        return url;
    }

    /**
     * The back key is consumed and sent to onBackClicked, so the default back handling can never
     * close the page without the grade check and the fade.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
           onBackClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBackClicked() {
        SelectGradeUI.startIfNeeded(this);
        finish();
        // The transition has to be set right after finish so the fade replaces the default exit
        // animation.
        overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);
    }
}
