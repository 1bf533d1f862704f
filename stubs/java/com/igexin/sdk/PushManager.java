/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui push SDK, which only Getui's own repository serves. It
 * keeps the services the app registers and whether push is on; it connects to no push server, so no message or
 * client id ever arrives.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> userPushService;
    private Class<?> intentService;
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Push is on after initialize, until turnOffPush. */
    public synchronized void initialize(Context context, Class<?> userPushService) {
        this.userPushService = userPushService;
        pushOn = true;
    }

    public synchronized void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }
}
