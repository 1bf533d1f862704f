/*
 * Drives the login screen in each way it offers: password, SMS code, a known platform account,
 * phone binding for a new platform account, and a password reset. Each test builds the screen that
 * asks for login (a tab of TabUI or SettingUI), takes the Intent it started for a result, builds
 * AccountLoginUI from it, then fills fields and clicks. It then waits for the login to finish and
 * checks the user that UserUtils saved. UserSession events on the default EventBus are collected
 * between listen and stopListening, so a test can count the ones a delivered result adds. The
 * helpers pick out started screens and shown fragments, and mark a platform's app as installed.
 */
package com.welvora.zhejiangkoudaishu.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;
import com.welvora.zhejiangkoudaishu.ui.my.ModifyMMCompleteUI;
import com.welvora.zhejiangkoudaishu.ui.my.SettingUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Signing in, each way from a login gate of the app against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends BackendTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time and holds that
     * test's events in posting order.
     */
    private final List<UserSession> sessions = new ArrayList<>();

    @Before
    public void listen() {
        // Registering here and unregistering after each test keeps this instance on the shared
        // default bus for its own test only; left registered, it would keep collecting later
        // tests' events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted UserSession; with no ThreadMode given it runs on the
     * posting thread.
     */
    @Subscribe
    public void onSession(UserSession session) {
        sessions.add(session);
    }

    /** The Practice tab sends a logged-out user to log in, then opens with the parent's own title. */
    @Test
    public void passwordLogsInAndOpensTheGatedTabWithTheUser() throws Exception {
        // setup() runs create, start, resume and visible, so the bottom bar exists before a tab is
        // selected.
        ActivityController<TabUI> tab = Robolectric.buildActivity(TabUI.class).setup();
        // The asked Intent is kept so that the login's result can be delivered back against it
        // below.
        Intent asked = openLogin(tab.get(), 2);
        AccountLoginUI login = Robolectric.buildActivity(AccountLoginUI.class, asked).setup().get();
        type(login, R.id.et_account, "13800000003");
        type(login, R.id.et_password, "jz123456");
        login.findViewById(R.id.tv_login).performClick();
        // The login request answers asynchronously, so the test waits for the screen to finish
        // itself rather than checking at once.
        waitUntil(login::isFinishing);

        assertEquals(10003, UserUtils.getSavedUser().getId());
        // Index 0 is the first event after registration, posted while the login ran and before any
        // result reached the tab.
        assertTrue(sessions.get(0).getLoggedIn());
        // The count before delivery lets the next check demand exactly one new event.
        int before = sessions.size();
        // receiveResult feeds the login's own result code to TabUI's onActivityResult as though
        // the login had returned, with no data Intent.
        shadowOf(tab.get()).receiveResult(asked, shadowOf(login).getResultCode(), null);
        assertEquals(before + 1, sessions.size());
        // started waits for the app to start TabUI again, and newIntent hands that Intent to the
        // live activity.
        tab.newIntent(started(TabUI.class));
        // shown idles the main looper first, so the fragment for the tab selected at position 2 is
        // in place; the test expects PraticeFragment there.
        PraticeFragment practice = shown(tab.get(), PraticeFragment.class);
        assertEquals("我", ((TextView) practice.getView().findViewById(R.id.title)).getText().toString());
    }

    /** The code the backend sent logs in, after the send button's countdown starts. */
    @Test
    public void smsCodeLogsIn() throws Exception {
        ActivityController<TabUI> tab = Robolectric.buildActivity(TabUI.class).setup();
        // Position 1 also asks a logged-out user to log in; after login the test expects
        // CourseFragment to be shown.
        AccountLoginUI login = Robolectric.buildActivity(AccountLoginUI.class, openLogin(tab.get(), 1)).setup().get();
        // tv_switch changes the screen from password to SMS-code mode, where et_phone, tv_get_code
        // and et_code are used.
        login.findViewById(R.id.tv_switch).performClick();
        type(login, R.id.et_phone, "13800000002");
        final TextView send = login.findViewById(R.id.tv_get_code);
        send.performClick();
        // The button disables itself once the code request is sent and the countdown begins.
        waitUntil(() -> !send.isEnabled());
        // idleFor moves the paused main looper's clock ten seconds on and runs every countdown
        // tick due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // ten seconds down; the tick lands on the second's edge, where a clock a few ms on shows one less
        String left = send.getText().toString();
        // From sixty, ten seconds give 50, or 49 when the tick fires just past the edge; left is
        // also the failure message, so the real text shows.
        assertTrue(left, left.equals("50秒") || left.equals("49秒"));

        // smsCode gives the code the backend issued to that phone, so the test types the real one
        // without knowing it in advance.
        type(login, R.id.et_code, server.smsCode("13800000002"));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(10002, UserUtils.getSavedUser().getId());
        tab.newIntent(started(TabUI.class));
        shown(tab.get(), CourseFragment.class);
    }

    /** A QQ account the backend knows logs in from Settings; the 20000 result reaches LoginHelper there. */
    @Test
    public void knownQqAccountLogsInFromSettings() throws Exception {
        // Adds the QQ package to the shadow PackageManager, so the device appears to have the
        // platform's app.
        install(SHARE_MEDIA.QQ);
        SettingUI settings = Robolectric.buildActivity(SettingUI.class).setup().get();
        // Tapping logoff starts the login for a result; the Intent is read from the shadow,
        // because Robolectric does not launch the activity.
        settings.findViewById(R.id.logoff).performClick();
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        AccountLoginUI login = Robolectric.buildActivity(AccountLoginUI.class, asked).setup().get();
        login.findViewById(R.id.iv_qq).performClick();
        // Before any account is granted, the QQ tap is expected to end with the cancelled-login
        // toast.
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());

        // With this account granted, the second tap authorizes, and the backend matches
        // QQ-TOKEN-10001 to user 10001.
        UMShareAPI.get(login).grant(SHARE_MEDIA.QQ, account("QQ-TOKEN-10001"));
        login.findViewById(R.id.iv_qq).performClick();
        waitUntil(login::isFinishing);
        assertEquals(10001, UserUtils.getSavedUser().getId());
        int before = sessions.size();
        // Delivering the result to SettingUI must add exactly one UserSession, as it did for
        // TabUI.
        shadowOf(settings).receiveResult(asked, shadowOf(login).getResultCode(), null);
        assertEquals(before + 1, sessions.size());
    }

    /** A new WeChat account has no phone: it binds one by SMS code and is then logged in with it. */
    @Test
    public void newWeChatAccountBindsAPhoneThenLogsIn() throws Exception {
        install(SHARE_MEDIA.WEIXIN);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        final AccountLoginUI login = Robolectric.buildActivity(AccountLoginUI.class, openLogin(tab, 1)).setup().get();
        // WX-TOKEN-NEW is a token the backend has no user for, which leads the login into the
        // phone-binding step.
        UMShareAPI.get(login).grant(SHARE_MEDIA.WEIXIN, account("WX-TOKEN-NEW"));
        login.findViewById(R.id.iv_wx).performClick();
        // Binding shows the ll_sms panel; until a phone is bound no one is logged in.
        waitUntil(() -> login.findViewById(R.id.ll_sms).getVisibility() == View.VISIBLE);
        assertFalse(UserUtils.isLoggedIn());

        type(login, R.id.et_phone, "13900000009");
        login.findViewById(R.id.tv_get_code).performClick();
        // The wait is on the server having issued a code, not on the button's state.
        waitUntil(() -> server.smsCode("13900000009") != null);
        type(login, R.id.et_code, server.smsCode("13900000009"));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        // The saved user carries the bound phone, so the new account was created with it and
        // logged in.
        assertEquals("13900000009", UserUtils.getSavedUser().getTelephone());
    }

    /** A forgotten password reset by SMS code; then the new password logs in and the old one doesn't. */
    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        final AccountLoginUI login = Robolectric.buildActivity(AccountLoginUI.class, openLogin(tab, 1)).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // tv_forget starts ForgetMMUI; the test builds it from the Intent the app started.
        ForgetMMUI forget = Robolectric.buildActivity(ForgetMMUI.class, started(ForgetMMUI.class)).setup().get();
        type(forget, R.id.et_tel, "13800000001");
        forget.findViewById(R.id.get_code_rl).performClick();
        waitUntil(() -> server.smsCode("13800000001") != null);
        type(forget, R.id.yzm_code, server.smsCode("13800000001"));
        // next checks the code and starts ModifyMMCompleteUI, which is picked up the same way.
        forget.findViewById(R.id.next).performClick();
        ModifyMMCompleteUI complete = Robolectric.buildActivity(ModifyMMCompleteUI.class,
                started(ModifyMMCompleteUI.class)).setup().get();
        type(complete, R.id.new_psd, "xin654321");
        type(complete, R.id.new_psdconfirm, "xin654321");
        complete.findViewById(R.id.comlete_tv).performClick();
        waitUntil(complete::isFinishing);
        // Completing the change also finishes ForgetMMUI, so the reset flow closes back to the
        // login.
        assertTrue(forget.isFinishing());

        type(login, R.id.et_account, "13800000001");
        // xs123456 is the password the other tests use for this account; after the reset it must
        // be refused.
        type(login, R.id.et_password, "xs123456");
        login.findViewById(R.id.tv_login).performClick();
        // showedToast searches every toast shown so far, not only the latest, so a later toast
        // can't hide this one.
        waitUntil(() -> ShadowToast.showedToast("密码错误"));
        type(login, R.id.et_password, "xin654321");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(10001, UserUtils.getSavedUser().getId());
    }

    /** Error paths: the login's own field checks and a wrong SMS code. */
    @Test
    public void wrongOrMissingInputIsRefused() throws Exception {
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        AccountLoginUI login = Robolectric.buildActivity(AccountLoginUI.class, openLogin(tab, 1)).setup().get();
        // One button serves both modes, so the same reference is used again after switching.
        View button = login.findViewById(R.id.tv_login);
        button.performClick();
        // These checks pass straight after the click with no wait, so the screen makes them on the
        // click itself, before any request.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "13800000001");
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_switch).performClick();
        type(login, R.id.et_phone, "13800000001");
        login.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.smsCode("13800000001") != null);
        // The code is sure to differ from the issued one: 222222 if the issued code is 111111,
        // otherwise 111111.
        type(login, R.id.et_code, server.smsCode("13800000001").equals("111111") ? "222222" : "111111");
        button.performClick();
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        // A refused code leaves no user saved and the screen open.
        assertFalse(UserUtils.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** Taps a gated tab while logged out: the login screen it asks for, with the tab to open afterwards. */
    private static Intent openLogin(TabUI tab, int position) {
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(position);
        // Selecting the tab while logged out makes TabUI start the login for a result; this takes
        // the next such start from the shadow.
        Intent asked = shadowOf(tab).getNextStartedActivityForResult().intent;
        // Fails at once if the tab started anything other than AccountLoginUI.
        assertEquals(AccountLoginUI.class.getName(), asked.getComponent().getClassName());
        return asked;
    }

    /** The next start of this screen by the app (other starts, e.g. the tabs' tips, are passed over). */
    private static Intent started(Class<? extends Activity> screen) throws Exception {
        // A one-slot array lets the lambda store the match, since captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> {
            // Each pass drains queued starts one by one and stops at the first match;
            // getNextStartedActivity removes each Intent, so skipped ones are gone, and with no
            // match the lambda returns false to keep waiting.
            for (Intent next; found[0] == null && (next = app.getNextStartedActivity()) != null; ) {
                found[0] = screen.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Runs the pending main-looper work so committed fragment transactions have taken effect
        // before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it is both of the type and visible, since the manager can
            // hold more than one tab's fragment.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return (T) fragment;
            }
        }
        // An AssertionError makes a missing fragment a test failure rather than an error.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * setText fires the field's TextWatchers, but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The platform's app on the device, as a user signing in through it has. */
    private static void install(SHARE_MEDIA platform) {
        // Only the package name is set, taken from what the platform gives as its app package.
        PackageInfo app = new PackageInfo();
        app.packageName = platform.getAppPackage();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** What the platform's app hands over (the ids and token it gives are the same in this test). */
    private static Map<String, String> account(String token) {
        // Every id field and the access token get the same value, and the name is the token with a
        // prefix.
        Map<String, String> account = new HashMap<>();
        account.put("uid", token);
        account.put("name", "用户" + token);
        account.put("accessToken", token);
        account.put("unionid", token);
        account.put("openid", token);
        return account;
    }
}
