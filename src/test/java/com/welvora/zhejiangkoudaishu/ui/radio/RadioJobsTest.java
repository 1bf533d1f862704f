/*
 * Runs the radio screens end to end under Robolectric against the backend fake that BackendTest
 * supplies, reading its "radios" table to see each play being counted. The first test goes from
 * the home tab's radio icon to the programme list, then to the player. There it plays, pauses,
 * seeks, steps next and back, picks from the playlist popup and opens the lyrics page. The second
 * test checks the gate in front of the radio: the login screen while logged out, then the
 * super-VIP offer for a member who is not VIP. Each next screen is built from the Intent the
 * previous activity started, so its extras reach it unchanged.
 */
package com.welvora.zhejiangkoudaishu.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.smart.music.model.Music;
import com.smart.music.service.MusicPlayer;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.radio.RadioBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.ui.my.SuperVipH5UI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A VIP member opens the radio from the home icon and plays its programmes. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest extends BackendTest {

    @Test
    public void vipMemberPlaysTheRadioProgrammes() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Robolectric's media player shadow can only prepare data sources that have info
            // registered, so each programme stream is given a 300000 ms (five-minute) duration
            // with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://m.app.example/radio/" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(300000, 0));
        }
        logIn("13800000002", "vip123456");
        // Grade and guide flag are stored before TabUI is built, because setup() runs its create,
        // start and resume steps at once.
        UserUtils.saveGrade("10", "高一", 0);
        PrefsUtils.put("ISGUIDE_HOME", false);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        final RecyclerView home = tab.findViewById(R.id.home_rv);
        // The home list fills only after the backend answers, so the click waits until the
        // category with id 4 is present.
        waitUntil(() -> radioIcon(home) != null);
        Screens.row(home, radioIcon(home)).performClick();

        RadioListUI radioList = Robolectric.buildActivity(RadioListUI.class, Screens.started(tab, RadioListUI.class)).setup().get();
        final RecyclerView programmes = radioList.findViewById(R.id.recyclerView);
        // Three rows are expected, matching the three streams registered above.
        waitUntil(() -> programmes.getAdapter().getItemCount() == 3);
        // Index 1 is the second programme, which the player then reports as radio 2.
        Screens.row(programmes, Screens.items(programmes, RadioBean.class).get(1)).performClick();

        RadioPlayUI player = Robolectric.buildActivity(RadioPlayUI.class, Screens.started(radioList, RadioPlayUI.class)).setup().get();
        // Opening the player adds a play on the server; the later return to this programme raises
        // the same counter to 32, one more.
        waitUntil(() -> playCount(2) == 31);
        assertEquals("英语晨读十分钟", title(player));
        assertTrue(player.findViewById(R.id.ivPlay).isSelected());

        player.findViewById(R.id.ivPlay).performClick();
        assertTrue(MusicPlayer.getInstance().isPausing());
        assertFalse(player.findViewById(R.id.ivPlay).isSelected());
        SeekBar progress = player.findViewById(R.id.sb_progress);
        progress.setProgress(120000);
        // setProgress alone does not call the touch callbacks, so the seek is handed to the player
        // directly; idling the main looper then runs any work it posted before the position is
        // read. 120000 ms is two minutes into the 300000 ms track.
        player.onStopTrackingTouch(progress);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120000, MusicPlayer.getInstance().getAudioPosition());

        player.findViewById(R.id.ivNext).performClick();
        waitUntil(() -> playCount(3) == 8);
        assertEquals("数学家的故事", title(player));
        player.findViewById(R.id.ivPrev).performClick();
        waitUntil(() -> playCount(2) == 32);
        assertEquals("英语晨读十分钟", title(player));

        player.findViewById(R.id.rlList).performClick();
        // The playlist is shown in a PopupWindow rather than an activity, so it is found through
        // the application shadow's latest popup.
        RecyclerView playlist = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rvContainer);
        assertEquals(3, playlist.getAdapter().getItemCount());
        // Index 0 is the first playlist entry, which plays radio 1.
        Screens.row(playlist, Screens.items(playlist, Music.class).get(0)).performClick();
        waitUntil(() -> playCount(1) == 13);
        assertEquals("古诗词里的春天", title(player));

        player.findViewById(R.id.rlLrc).performClick();
        RadioLrcH5UI lyrics = Robolectric.buildActivity(RadioLrcH5UI.class, Screens.started(player, RadioLrcH5UI.class)).setup().get();
        assertEquals("https://m.app.example/h5/radio-station/#/10002/1", shadowOf(webView(lyrics)).getLastLoadedUrl());
    }

    @Test
    public void radioIconAsksForLoginThenOffersAMemberWhoIsNotVipTheSuperVipPage() throws Exception {
        UserUtils.saveGrade("7", "七年级", 2);
        PrefsUtils.put("ISGUIDE_HOME", false);
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        final RecyclerView home = tab.findViewById(R.id.home_rv);
        // The VIP page address is awaited as well, so the later tap on the go-VIP button has it in
        // place.
        waitUntil(() -> radioIcon(home) != null && !PrefsUtils.getString("vip_pay_url").isEmpty());
        Screens.row(home, radioIcon(home)).performClick();
        // The Intent this returns is not used; the step only confirms that the login screen was
        // started.
        Screens.started(tab, AccountLoginUI.class);

        logIn("13800000001", "xs123456");
        waitUntil(() -> radioIcon(home) != null);
        Screens.row(home, radioIcon(home)).performClick();
        // Once logged in without VIP, the tap starts no activity and shows a popup instead.
        assertNull(shadowOf(tab).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvGoVip).performClick();
        SuperVipH5UI vip = Robolectric.buildActivity(SuperVipH5UI.class, Screens.started(tab, SuperVipH5UI.class)).setup().get();
        assertEquals("https://m.app.example/h5/super-vip/#/", shadowOf(webView(vip)).getLastLoadedUrl());
    }

    /**
     * The H5 screens place an X5WebView as the first child of web_container; its getView() result
     * is cast to WebView so that Robolectric's WebView shadow can report the last loaded URL.
     */
    private static WebView webView(Activity h5) {
        return (WebView) ((X5WebView) ((ViewGroup) h5.findViewById(R.id.web_container)).getChildAt(0)).getView();
    }

    /**
     * Returns null until the home list holds a category with id 4, so the waits that call it keep
     * polling.
     */
    private static CategoryBean.DataBean radioIcon(RecyclerView home) {
        for (CategoryBean.DataBean icon : Screens.items(home, CategoryBean.DataBean.class)) {
            if (icon.getId() == 4) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Rows are fastjson objects; -1 means no row for that radio yet, a value none of the waits
     * expects. A row without play_num reads as 0.
     */
    private static int playCount(int radioId) {
        for (Object row : server.table("radios")) {
            if (((JSONObject) row).getIntValue("radioId") == radioId) {
                return ((JSONObject) row).getIntValue("play_num");
            }
        }
        return -1;
    }

    private static String title(RadioPlayUI player) {
        return ((TextView) player.findViewById(R.id.tvTitle)).getText().toString();
    }
}
