/*
 * Robolectric tests of the app's H5 screens. Each test reaches its page the way a user would,
 * through a home banner, the home holiday image or the class tab's special button, or by a direct
 * intent. It then checks the address the WebView loaded and calls the JavaScript bridge the screen
 * registered under X5WebView.JS_INTERFACE_NAME. Page events and payment results are driven by
 * hand: through the WebView's shadow clients, and by posting a message to the screen's private pay
 * handler, read by reflection. webView unwraps the X5WebView inside web_container, and giftVideo
 * opens the holiday video through the bridge and waits for it to load.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.AddBean;
import com.welvora.zhejiangkoudaishu.beans.home.BannerBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.ui.practice.PracticeH5UI;
import com.welvora.zhejiangkoudaishu.ui.practice.TopicAnalyzeUI;
import com.welvora.zhejiangkoudaishu.utils.ConfigCache;
import com.welvora.zhejiangkoudaishu.utils.PayHelper;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The H5 campaign pages: the address each loads and the bridge methods its page calls. */
@RunWith(RobolectricTestRunner.class)
public class H5JobsTest extends BackendTest {

    @Test
    public void bannerPageOpensFromHomeAndItsBridgeWorks() throws Exception {
        // The first banner's target is set on the server before the home loads, so the click below
        // opens this address.
        server.table("banners").getJSONObject(0).put("url", "https://m.app.example/h5/spring-lucky-roll/#/");
        UserUtils.saveGrade("7", "七年级", 2);
        PrefsUtils.put("ISGUIDE_HOME", false);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        final RecyclerView home = tab.findViewById(R.id.home_rv);
        // Waits for both the banner item and its data, because the row has nothing to click until
        // the data arrives.
        waitUntil(() -> !Screens.items(home, BannerBean.class).isEmpty()
                && Screens.items(home, BannerBean.class).get(0).getData() != null);
        View banners = Screens.row(home, Screens.items(home, BannerBean.class).get(0)).findViewById(R.id.banner);
        Screens.layout(banners);
        ((ViewGroup) ((ViewGroup) banners).getChildAt(0)).getChildAt(0).performClick();

        // BannerH5UI is built from the intent the tab started, which carries the banner's address.
        BannerH5UI banner = Robolectric.buildActivity(BannerH5UI.class, Screens.started(tab, BannerH5UI.class)).setup().get();
        WebView page = webView(banner);
        assertEquals("https://m.app.example/h5/spring-lucky-roll/#/", shadowOf(page).getLastLoadedUrl());
        BannerH5UI.BannerJsInterface bridge = (BannerH5UI.BannerJsInterface) shadowOf(page).getJavascriptInterface(X5WebView.JS_INTERFACE_NAME);

        bridge.toLogin("");
        // toLogin starts the login screen; only that started intent is looked up, and its extras
        // are not checked.
        Screens.started(banner, AccountLoginUI.class);

        bridge.AliPayH5("\"app_id=2021000000000000&method=alipay.trade.app.pay&sign=x\"");
        shadowOf(Looper.getMainLooper()).idle();
        // The address is unchanged after the pay call, because the page is not reloaded until a
        // pay result arrives.
        assertEquals("https://m.app.example/h5/spring-lucky-roll/#/", shadowOf(page).getLastLoadedUrl());
        // PayDialog is read from the private field payHelper and takes a Message, so the payment
        // result is posted to it directly with what 2.
        PayHelper.PayDialog payDialog = field(banner, "payHelper");
        Message.obtain(payDialog, 2, "resultStatus={9000};memo={};result={}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // After that result the screen calls the page's gotoLuckyRoll through a javascript: URL.
        assertEquals("javascript:gotoLuckyRoll()", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void reportPageShowsTheShareButton() {
        String report = "https://m.app.example/h5/report/#/?id=3";
        BannerH5UI banner = Robolectric.buildActivity(BannerH5UI.class, h5Intent(BannerH5UI.class, report)).setup().get();
        WebView page = webView(banner);
        // from the cache, the page's first progress report is already 100: the loading dialog goes with it
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Finishing a report page sets the title and shows the share button.
        shadowOf(page).getWebViewClient().onPageFinished(page, report);
        assertEquals("成绩单", ((TextView) banner.findViewById(R.id.title)).getText().toString());
        View share = banner.findViewById(R.id.ll_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Share asks the page to prepare by calling its readyForShare.
        assertEquals("javascript:readyForShare()", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void holidayBagOnHomeOpensTheVipCourseWhenTheActivityIsOn() throws Exception {
        // Turns the activity on in the config record and gives the home image an address on the
        // test server.
        server.record("config").fluentPut("sq_activity", "1").fluentPut("app_home_img", server.getBaseUrl() + "holiday-bag.png");
        UserUtils.saveGrade("7", "七年级", 2);
        PrefsUtils.put("ISGUIDE_HOME", false);
        // the app's config first, as its start screen fetches it before the home opens
        ConfigCache.saveConfig(ApiClient.getInstance().getConfig().blockingFirst());
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        final RecyclerView home = tab.findViewById(R.id.home_rv);
        waitUntil(() -> !Screens.items(home, AddBean.class).isEmpty());
        AddBean holidayBag = Screens.items(home, AddBean.class).get(0);
        // Type 1 is the variant whose click below opens HomeH5UI.
        assertEquals(1, holidayBag.type);
        Screens.row(home, holidayBag).findViewById(R.id.add_iv).performClick();

        HomeH5UI bag = Robolectric.buildActivity(HomeH5UI.class, Screens.started(tab, HomeH5UI.class)).setup().get();
        // The page loaded is the winter course page, not the home image address from the config.
        assertEquals("https://m.app.example/h5/winter-vip-course/#/", shadowOf(webView(bag)).getLastLoadedUrl());
    }

    @Test
    public void classTabHolidayPageOpensTheGiftVideoThatOffersTheAnswersOrTheResult() throws Exception {
        // A 60-second clip is registered for the holiday video's address so the gift video can
        // prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://m.app.example/video/holiday-201.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        logIn("13800000001", "xs123456");
        UserUtils.saveGrade("7", "七年级", 2);
        PrefsUtils.put("ISGUIDE_HOME", false);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.iv_special).performClick();
        HolidayH5UI holiday = Robolectric.buildActivity(HolidayH5UI.class, Screens.started(tab, HolidayH5UI.class)).setup().get();
        assertEquals("https://m.app.example/h5/autumn-vip-course/#/", shadowOf(webView(holiday)).getLastLoadedUrl());

        HolidayBagVideoUI unanswered = giftVideo(holiday);
        assertEquals(View.GONE, unanswered.findViewById(R.id.iv_back).getVisibility());
        // The gift is not answered yet, so the button opens the practice page for this course.
        unanswered.findViewById(R.id.tv_btn).performClick();
        PracticeH5Params params = (PracticeH5Params) Screens.started(unanswered, PracticeH5UI.class).getSerializableExtra(PracticeH5UI.EXTRA_PARAMS);
        assertEquals("https://m.app.example/h5/holiday-question/#/201", params.getPage_url());
        assertEquals(4, params.getModel());

        // An answer row for this user and course 201 turns the button into a link to the result; a
        // fresh screen is opened to read it.
        server.table("gift_answers").add(new JSONObject().fluentPut("user_id", 10001).fluentPut("course_id", "201"));
        HolidayBagVideoUI answered = giftVideo(holiday);
        assertEquals("查看答题结果", ((TextView) answered.findViewById(R.id.tv_btn)).getText().toString());
        answered.findViewById(R.id.tv_btn).performClick();
        // The result screen gets the same question page address.
        assertEquals("https://m.app.example/h5/holiday-question/#/201",
                Screens.started(answered, TopicAnalyzeUI.class).getStringExtra(TopicAnalyzeUI.PAGE_URL));
    }

    /** HolidayBagVideoUI as the holiday page opens it through its bridge, once its video is prepared. */
    private static HolidayBagVideoUI giftVideo(HolidayH5UI holiday) throws Exception {
        HolidayH5UI.HolidayJsInterface bridge = (HolidayH5UI.HolidayJsInterface) shadowOf(webView(holiday))
                .getJavascriptInterface(X5WebView.JS_INTERFACE_NAME);
        // The bridge takes the gift as a JSON string; its id 201 is the course that the answer
        // rows and page addresses use.
        bridge.openHolidayBagVideo("{\"id\":\"201\",\"type\":1,\"title\":\"寒假礼包：有理数复习\",\"imgUrl\":\"\"}");
        final HolidayBagVideoUI ui = Robolectric.buildActivity(HolidayBagVideoUI.class,
                Screens.started(holiday, HolidayBagVideoUI.class)).setup().get();
        final TextView button = ui.findViewById(R.id.tv_btn);
        // Waits for both the button text and the hidden back icon, the signs that the screen bound
        // its response.
        waitUntil(() -> button.getText().length() > 0 && ui.findViewById(R.id.iv_back).getVisibility() == View.GONE);
        return ui;
    }

    private static Intent h5Intent(Class<? extends Activity> page, String url) {
        // H5 screens opened directly read their address from the "url" extra.
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("url", url);
    }

    private static WebView webView(Activity h5) {
        // The X5WebView is the container's first child, and getView gives the WebView it wraps,
        // which the shadow calls need.
        return (WebView) ((X5WebView) ((ViewGroup) h5.findViewById(R.id.web_container)).getChildAt(0)).getView();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones; the unchecked cast to T fails at the caller's assignment if the type differs.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
