/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui push SDK, which only Getui's own repository serves. It
 * keeps the services the app registers and whether push is on (across starts, as the app's notice switch only
 * calls turnOnPush / turnOffPush when the user flips it); it connects to no push server, so no message or
 * client id arrives on its own. deliverMessage and clickNotification do what Getui does when a message comes or its
 * notification is tapped; nothing but a test's own call calls them.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> userPushService;
    private Class<?> intentService;
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Push is on after initialize, unless turnOffPush was called in this or an earlier start. */
    public synchronized void initialize(Context context, Class<?> userPushService) {
        this.userPushService = userPushService;
        pushOn = prefs(context).getBoolean("push_on", true);
    }

    public synchronized void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
        prefs(context).edit().putBoolean("push_on", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
    }

    /** A pass-through message for the app's intent service, while push is on. */
    public void deliverMessage(Context context, GTTransmitMessage message) {
        send(context, message);
    }

    /** The user tapped a notification that Getui showed. */
    public void clickNotification(Context context, GTNotificationMessage message) {
        send(context, message);
    }

    private synchronized void send(Context context, Serializable message) {
        if (pushOn && intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, message));
        }
    }
}
