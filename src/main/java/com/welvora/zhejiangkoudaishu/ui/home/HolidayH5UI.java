/*
 * Shows the holiday course web page from a fixed address with the title bar hidden, and lets its
 * script open a gift video. openHolidayBagVideo parses the page's JSON and forwards id, type,
 * title and imgUrl to HolidayBagVideoUI under that class's own keys. A PageKey event named
 * "HolidayH5UI" reloads the page.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.event.PageKey;
import com.welvora.zhejiangkoudaishu.ui.BaseH5UI;
import com.welvora.zhejiangkoudaishu.views.X5JavaScriptinterface;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 假期课界面
 */

public class HolidayH5UI extends BaseH5UI {

    private static final String URL = "https://m.app.example/h5/autumn-vip-course/#/";

    @Override
    protected X5WebView createWebView() {
        return new X5WebView(this,new HolidayJsInterface(this));
    }

    @Override
    protected void initWebView(X5WebView webView){
        setTitleBarVisible(View.GONE);
    }

    /**
     * Delivered on the main thread, where the web view may be touched; events for other page names
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PageKey pageKey) {
        if (pageKey.getPageName().equals("HolidayH5UI")) {
            webView.reload();
        }
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    public class HolidayJsInterface extends X5JavaScriptinterface {

        public HolidayJsInterface(Context context) {
            super(context);
        }

        //打开礼包视频，参数为视频的 id、type、title、imgUrl
        @JavascriptInterface
        public void openHolidayBagVideo(String json) {
            JSONObject video = JSON.parseObject(json);
            Intent intent = new Intent(HolidayH5UI.this, HolidayBagVideoUI.class);
            intent.putExtra(HolidayBagVideoUI.KEY_ID, video.getString(HolidayBagVideoUI.KEY_ID));
            // fastjson's getIntValue yields 0 when "type" is absent, the same default
            // HolidayBagVideoUI uses, so the answer button stays visible.
            intent.putExtra(HolidayBagVideoUI.KEY_TYPE, video.getIntValue(HolidayBagVideoUI.KEY_TYPE));
            intent.putExtra(HolidayBagVideoUI.KEY_TITLE, video.getString(HolidayBagVideoUI.KEY_TITLE));
            intent.putExtra(HolidayBagVideoUI.KEY_IMG_URL, video.getString(HolidayBagVideoUI.KEY_IMG_URL));
            startActivity(intent);
        }
    }
}
