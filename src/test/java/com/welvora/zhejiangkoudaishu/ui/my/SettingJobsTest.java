/*
 * Drives the settings screen and the screens it opens. Password and phone changes each go through
 * SMS codes the backend records, and their results are checked by logging in through the API with
 * old and new credentials. The notice switch is checked through its preference and by delivering a
 * push message. The update check and cache size are checked through the config and a file written
 * beforehand. The about and agreement pages are checked through the URL their WebView last loaded.
 * Logging out is checked through the session, the API and the Me tab left open behind the
 * settings.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The settings: password, phone, notices, update check, cache, about / agreement pages and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends MeTabTest {

    @Test
    public void passwordIsChangedAfterTheCodeSentToTheUsersPhone() throws Exception {
        logIn("13800000001", "xs123456");
        SettingUI settings = tap(R.id.rl_setting, SettingUI.class);
        click(settings, R.id.modify_rl);
        ModifyMMUI sms = next(settings, ModifyMMUI.class);
        assertEquals("13800000001", text(sms, R.id.old_tel));
        click(sms, R.id.get_code_rl);
        // The code is sent asynchronously, so the test waits until the backend has one for this
        // phone and types that back.
        waitUntil(() -> server.smsCode("13800000001") != null);
        type(sms, R.id.yzm_code, server.smsCode("13800000001"));
        click(sms, R.id.next);
        // The next screen starts only after the backend accepts the code, which is why the test
        // waits for it.
        ModifyMMCompleteUI password = waitForNext(sms, ModifyMMCompleteUI.class);
        type(password, R.id.new_psd, "xs888888");
        type(password, R.id.new_psdconfirm, "xs888888");
        click(password, R.id.comlete_tv);
        waitUntil(password::isFinishing);

        assertTrue(login("13800000001", "xs888888").OK());
        // After the change, the old password is refused with 密码错误.
        assertEquals("密码错误", login("13800000001", "xs123456").getMsg());
    }

    @Test
    public void passwordChangeChecksTheCodeAndTheRepeatedPassword() throws Exception {
        logIn("13800000001", "xs123456");
        SettingUI settings = tap(R.id.rl_setting, SettingUI.class);
        click(settings, R.id.modify_rl);
        ModifyMMUI sms = next(settings, ModifyMMUI.class);
        click(sms, R.id.get_code_rl);
        waitUntil(() -> server.smsCode("13800000001") != null);
        // The test types whichever of two fixed codes differs from the one sent, so the typed code
        // is wrong in every case.
        type(sms, R.id.yzm_code, "000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        click(sms, R.id.next);
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        // A wrong code starts no screen.
        assertNull(shadowOf(sms).getNextStartedActivity());

        type(sms, R.id.yzm_code, server.smsCode("13800000001"));
        click(sms, R.id.next);
        ModifyMMCompleteUI password = waitForNext(sms, ModifyMMCompleteUI.class);
        click(password, R.id.comlete_tv);
        // Both refusals below come straight from the click, so each check reads the toast just
        // after its click.
        assertEquals("请输入新密码", toast());
        type(password, R.id.new_psd, "xs888888");
        type(password, R.id.new_psdconfirm, "xs888889");
        click(password, R.id.comlete_tv);
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(password.isFinishing());
        // After both refusals, the old password still logs in.
        assertTrue(login("13800000001", "xs123456").OK());
    }

    @Test
    public void phoneIsChangedAfterCodesToTheOldAndTheNewPhone() throws Exception {
        logIn("13800000001", "xs123456");
        SettingUI settings = tap(R.id.rl_setting, SettingUI.class);
        click(settings, R.id.modify_tel);
        ModifyOldTelUI old = next(settings, ModifyOldTelUI.class);
        click(old, R.id.get_code_rl);
        waitUntil(() -> server.smsCode("13800000001") != null);
        type(old, R.id.yzm_code, server.smsCode("13800000001"));
        click(old, R.id.next);
        // After the old phone's code is accepted, a second code goes to the new number, and
        // binding uses that one.
        ModifyNewTelUI phone = waitForNext(old, ModifyNewTelUI.class);
        type(phone, R.id.new_tel, "13900000001");
        click(phone, R.id.get_newcode);
        waitUntil(() -> server.smsCode("13900000001") != null);
        type(phone, R.id.num_code, server.smsCode("13900000001"));
        click(phone, R.id.bind_new);
        waitUntil(phone::isFinishing);

        // The saved user takes the new phone, logins work with it, and the old number is no longer
        // registered.
        assertEquals("13900000001", UserUtils.getSavedUser().getTelephone());
        assertTrue(login("13900000001", "xs123456").OK());
        assertEquals("该手机号未注册", login("13800000001", "xs123456").getMsg());
    }

    @Test
    public void noticesUpdateCheckAndCacheFromTheSettings() throws Exception {
        // A newer app version is put into the config before login, so the update badge and dialog
        // show below.
        server.record("config").getJSONObject("app_version").fluentPut("version", "1.1").fluentPut("content", "修复已知问题");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writing 20 KB into the cache dir gives the cache size a floor for the check below.
            out.write(new byte[20 * 1024]);
        }
        logIn("13800000001", "xs123456");
        meTab();
        // Opening the Me tab stores the config under appInfo, and the settings screen is opened
        // only after that.
        waitUntil(() -> !PrefsUtils.getString("appInfo").isEmpty());
        SettingUI settings = tap(R.id.rl_setting, SettingUI.class);

        click(settings, R.id.notice_rl);
        NoticeSettingUI notices = next(settings, NoticeSettingUI.class);
        click(notices, R.id.switch_key);
        // Each tap on the switch flips both the notice preference and the label.
        assertTrue(PrefsUtils.getBoolean("notice", false));
        assertEquals("已开启新消息通知", text(notices, R.id.notice_tv));
        click(notices, R.id.switch_key);
        assertFalse(PrefsUtils.getBoolean("notice", true));
        assertEquals("已关闭新消息通知", text(notices, R.id.notice_tv));
        TabUI restarted = Robolectric.buildActivity(TabUI.class).setup().get();
        // Drains every service start queued so far, so the check below sees only what the push
        // message starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        PushManager.getInstance().deliverMessage(restarted, new GTTransmitMessage());
        // With notices off, a delivered push message starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        assertEquals(View.VISIBLE, settings.findViewById(R.id.check_iv).getVisibility());
        click(settings, R.id.check_rl);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("修复已知问题", ((TextView) update.findViewById(android.R.id.message)).getText().toString());

        // The size label is stripped to digits and dots, so for example "20.0KB" becomes 20.0,
        // which must be at least the 20 KB written.
        assertTrue(Double.parseDouble(text(settings, R.id.cache_tv).replaceAll("[^0-9.]", "")) >= 20);
        click(settings, R.id.clear_rl);
        // Clearing asks for confirmation in a popup window; confirming empties the cache, so the
        // label reads 0.0KB.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirm).performClick();
        assertEquals("0.0KB", text(settings, R.id.cache_tv));
    }

    @Test
    public void aboutAndAgreementLoadTheAddressesOfTheConfig() throws Exception {
        // No login here: the Me tab alone loads the config that stores the about address.
        meTab();
        waitUntil(() -> !PrefsUtils.getString("about").isEmpty());
        SettingUI settings = tap(R.id.rl_setting, SettingUI.class);
        click(settings, R.id.about_rl);
        // Each page's address comes from the config and is read from the WebView inside
        // web_container.
        assertEquals("https://m.app.example/h5/about-us/#/", loadedUrl(next(settings, AboutUsUI.class)));
        click(settings, R.id.agreement_rl);
        assertEquals("https://m.app.example/h5/user-agreement/#/", loadedUrl(next(settings, AgreeMentUI.class)));
    }

    @Test
    public void loggingOutEndsTheSessionAndTheMeTabShowsTheLogin() throws Exception {
        logIn("13800000001", "xs123456");
        TabUI tab = meTab();
        // The tab is kept so that, after logout, the same tab that is still open can be checked.
        tab.findViewById(R.id.rl_setting).performClick();
        SettingUI settings = next(tab, SettingUI.class);
        assertEquals("退出登录", text(settings, R.id.last_tv));
        click(settings, R.id.logoff);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirm).performClick();
        // Confirming in the popup finishes the settings screen.
        waitUntil(settings::isFinishing);

        assertFalse(UserUtils.isLoggedIn());
        // The API now refuses the user call with 请先登录, and the kept tab shows the login prompt.
        assertEquals("请先登录", ApiClient.getInstance().getUserInfo().blockingFirst().getMsg());
        assertEquals("点击登录", text(tab, R.id.tv_name));
    }

    /**
     * Logs in through the API and returns its Result, whose OK flag and message the tests check.
     */
    private static Result login(String phone, String password) {
        return ApiClient.getInstance().loginByAccount(phone, password, "").blockingFirst();
    }

    /**
     * Returns the address last loaded by the system WebView found under the screen's
     * web_container.
     */
    private static String loadedUrl(Activity h5) {
        return shadowOf(webView(h5.findViewById(R.id.web_container))).getLastLoadedUrl();
    }
}
