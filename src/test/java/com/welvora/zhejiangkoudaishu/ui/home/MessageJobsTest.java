/*
 * Follows one logged-in user from a Getui transmit message into the message centre, and separately
 * checks that clicking a Getui notification opens MsgUI from TabUI. In the first test, the push is
 * delivered to TabUI and runPushService runs DemoIntentService, which posts the notification. The
 * notification's content intent opens MsgUI. Its system row opens SysUI, where opening the unread
 * notice hides its mark, starts H5UI and sets is_read on the server. Resuming MsgUI then swaps the
 * system icon, and its comment row opens CommentUI with one reply. Each PushManager call must be
 * followed by runPushService, because Robolectric only records a started service and does not run
 * it.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CommentBean;
import com.welvora.zhejiangkoudaishu.beans.home.SysBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.DemoIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Push messages, the message centre, system notices with their read marks, and the replies to comments. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends BackendTest {

    @Test
    public void pushOpensMessagesWhereReadingANoticeDropsTheCountAndRepliesShow() throws Exception {
        logIn("13800000001", "xs123456");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload("寒假学习礼包上线".getBytes(StandardCharsets.UTF_8));
        // The payload is the text the posted notification must show, as asserted a few lines
        // below.
        PushManager.getInstance().deliverMessage(tab, message);
        runPushService();
        final NotificationManager notifications = (NotificationManager) tab.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from the service's work, so the test waits until exactly one
        // is present before reading it.
        waitUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("寒假学习礼包上线", shadowOf(notification).getContentText().toString());

        // getSavedIntent unwraps the PendingIntent, so MsgUI is built from the same intent a real
        // tap would launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<MsgUI> messages = Robolectric.buildActivity(MsgUI.class, open).setup();
        final ImageView sysMark = messages.get().findViewById(R.id.iv1);
        // iv1 shows sys_you while a notice is unread; after the notice is read the same view must
        // switch to sys_wu.
        waitUntil(() -> sysMark.getDrawable() != null && shadowOf(sysMark.getDrawable()).getCreatedFromResId() == R.mipmap.sys_you);

        messages.get().findViewById(R.id.sys_rl).performClick();
        SysUI sys = Robolectric.buildActivity(SysUI.class, Screens.started(messages.get(), SysUI.class)).setup().get();
        final RecyclerView list = sys.findViewById(R.id.recyclerView);
        // Two notices are expected: the pushed one first and the older welcome notice second, in
        // the order asserted on the next line.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<SysBean.DataBeanX.DataBean> notices = Screens.items(list, SysBean.DataBeanX.DataBean.class);
        assertEquals(Arrays.asList("寒假学习礼包上线", "欢迎使用浙江口袋书"), Screens.names(list, SysBean.DataBeanX.DataBean.class, n -> n.getTitle()));
        // The older notice has no read_ll, so it counts as already read; only the new one carries
        // the unread mark.
        assertEquals(View.GONE, Screens.row(list, notices.get(1)).findViewById(R.id.read_ll).getVisibility());
        View newest = Screens.row(list, notices.get(0));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.read_ll).getVisibility());
        newest.performClick();
        // The mark disappears at once on click, before the server write that the later wait
        // checks.
        assertEquals(View.GONE, newest.findViewById(R.id.read_ll).getVisibility());
        assertEquals("https://m.app.example/h5/holiday-bag/#/", Screens.started(sys, H5UI.class).getStringExtra("url"));
        // The read state is written back to the row at index 1 of the server's messages table, and
        // the test waits for that write.
        waitUntil(() -> ((JSONObject) server.table("messages").get(1)).getIntValue("is_read") == 1);

        // Pausing and resuming MsgUI makes it refresh, so the icon reflects the notice that has
        // just been read.
        messages.pause().resume();
        waitUntil(() -> shadowOf(sysMark.getDrawable()).getCreatedFromResId() == R.mipmap.sys_wu);

        messages.get().findViewById(R.id.com_rl).performClick();
        CommentUI comments = Robolectric.buildActivity(CommentUI.class, Screens.started(messages.get(), CommentUI.class)).setup().get();
        final RecyclerView replies = comments.findViewById(R.id.recyclerView);
        waitUntil(() -> replies.getAdapter().getItemCount() == 1);
        // Rows are found through their bound item, so the reply's content and its video title come
        // from the same row.
        View reply = Screens.row(replies, Screens.items(replies, CommentBean.DataBeanX.DataBean.class).get(0));
        assertEquals("下节课会补充例题，记得完成课后练习。", ((TextView) reply.findViewById(R.id.content)).getText().toString());
        assertEquals("正数和负数", ((TextView) reply.findViewById(R.id.video)).getText().toString());
    }

    @Test
    public void tappingAGetuiNotificationOpensMessagesFromHome() throws Exception {
        logIn("13800000001", "xs123456");
        // The grade and ISGUIDE_HOME are set before TabUI is built, because
        // peekNextStartedActivity below sees whatever TabUI starts first.
        UserUtils.saveGrade("7", "七年级", 2);
        PrefsUtils.put("ISGUIDE_HOME", false);
        final TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        PushManager.getInstance().clickNotification(tab, new GTNotificationMessage());
        runPushService();
        // The click goes through the push service, so TabUI starts its activity only after
        // runPushService, and the test waits for it.
        waitUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Screens.started(tab, MsgUI.class);
    }

    /** Runs the push intent service that the Getui stand-in started, as the system would. */
    private static void runPushService() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService consumes the recorded intent, so each call handles the next
        // pending service start.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), intent.getComponent().getClassName());
        // Flags 0 and start id 1 stand for a single first start of the service.
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
    }
}
