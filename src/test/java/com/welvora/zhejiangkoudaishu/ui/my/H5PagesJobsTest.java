/*
 * Checks two web screens opened from the Me tab: the invite page, whose URL carries the user's
 * code, and the help page, which the withdraw screen also opens. The tests read the URL the shadow
 * WebView last loaded, and they call the page's JavaScript interface and WebViewClient by hand,
 * since Robolectric runs no page script. The help test waits for help_url in prefs before opening
 * the page.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The invitation page with the user's code, and help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class H5PagesJobsTest extends MeTabTest {

    @Test
    public void invitationPageShowsTheUsersCodeAndItsBridgeCopiesIt() throws Exception {
        logIn("13800000001", "xs123456");
        InviteUI invite = tap(R.id.rl_invite, InviteUI.class);
        WebView page = webView(invite.findViewById(R.id.webView));
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The URL must match the invite address with a code group of word characters; the group is
        // used again to check the clipboard.
        Matcher url = Pattern.compile("https://m\\.app\\.example/h5/invite/#/\\?code=(\\w+)").matcher(shadowOf(page).getLastLoadedUrl());
        assertTrue(url.matches());
        // Opening the page shows no toast.
        assertNull(toast());

        ((InviteUI.InviteJsInterface) shadowOf(page).getJavascriptInterface(X5WebView.JS_INTERFACE_NAME)).copyInviteCode("");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Calling copyInviteCode with an empty argument still puts the code from the URL on the
        // clipboard.
        assertEquals(url.group(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void helpPageLoadsTheHelpAddressAndItsTitleFollowsThePage() throws Exception {
        meTab();
        // Opening the Me tab is expected to store help_url, which the help page loads.
        waitUntil(() -> !PrefsUtils.getString("help_url").isEmpty());
        FeedBackH5UI help = tap(R.id.rl_help, FeedBackH5UI.class);
        WebView page = webView(help.findViewById(R.id.webView));
        assertEquals("https://m.app.example/h5/help/#/", shadowOf(page).getLastLoadedUrl());
        assertEquals("帮助与反馈", text(help, R.id.title));
        // A finished load of a sub-route must retitle the screen after that page.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://m.app.example/h5/help/#/account-problem");
        assertEquals("账户问题", text(help, R.id.title));

        WithDrawUI withdraw = Robolectric.buildActivity(WithDrawUI.class).setup().get();
        assertEquals("帮助与反馈", text(withdraw, R.id.tv_feed));
        click(withdraw, R.id.tv_feed);
        FeedBackH5UI fromWithdraw = next(withdraw, FeedBackH5UI.class);
        // The withdraw screen's feedback link opens the same help address.
        assertEquals("https://m.app.example/h5/help/#/", shadowOf(webView(fromWithdraw.findViewById(R.id.webView))).getLastLoadedUrl());
    }
}
