/*
 * Stand-in for com.umeng.analytics.MobclickAgent of Umeng's analytics SDK. Maven Central serves
 * com.umeng.umsdk:common 9.8.9, but its MobclickAgent fails bytecode verification under Robolectric
 * (VerifyError: "Expecting a stackmap frame"), and it reports to Umeng's servers. This one collects and sends
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /** A page came to the front: not recorded. */
    public static void onResume(Context context) {
    }

    /** A page left the front: not recorded. */
    public static void onPause(Context context) {
    }
}
