/*
 * Push service callbacks. The client id is saved to preferences under KEY_CLIENT_ID. Each
 * pass-through payload is shown as a notification that opens MsgUI, after a channel is created on
 * Android O and later. A click on a notification shown by the SDK posts an Empty event on the
 * default EventBus. The remaining callbacks do nothing.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.Empty;
import com.welvora.zhejiangkoudaishu.ui.home.MsgUI;

import org.greenrobot.eventbus.EventBus;

/**
 * 个推消息回调：保存clientid（登录时上传），透传消息显示为通知，点击打开消息页；点击个推自己显示的通知时首页打开消息页
 */
public class DemoIntentService extends GTIntentService {
    /** 个推clientid在偏好设置中的key */
    public static final String KEY_CLIENT_ID = "gt_cid";
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Overwrites the id saved by any earlier callback.
        PrefsUtils.put(KEY_CLIENT_ID, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without a payload produces no notification.
        if (payload == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs for every message; creating a channel that already exists with the same id does
            // not reset the user's settings for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MsgUI.class);
        // NEW_TASK is needed to start an Activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent. FLAG_IMMUTABLE stops the intent from being modified once it is handed
        // out.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The payload bytes are decoded with the platform default charset and shown as the
        // notification text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(new String(payload))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id is the current time cast to int, so separate messages get separate notifications
        // instead of replacing each other; two in the same millisecond would share an id.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // The event carries no data and only signals that a notification was clicked.
        EventBus.getDefault().post(new Empty());
    }
}
