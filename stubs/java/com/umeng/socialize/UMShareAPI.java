/*
 * Stand-in for com.umeng.socialize.UMShareAPI of Umeng's share SDK (share-core), which Maven Central does not
 * serve. It tells whether a platform's app is installed. Sign-in through QQ, WeChat or Weibo needs their SDKs and
 * apps, so on its own it is always cancelled: only a test's own call (grant) may hand it the platform account
 * (uid, name, accessToken, ...) that the platform's app would give, which the next sign-in answers. It keeps no
 * grant after that, so there is nothing to delete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, Map<String, String>> grants = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    /**
     * The context is ignored here, unlike Umeng's UMShareAPI, which keeps it to set up the share
     * SDK.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Whether the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Only a test's own call: the account the platform's app hands over when the user allows the next sign-in. */
    public void grant(SHARE_MEDIA platform, Map<String, String> account) {
        grants.put(platform, account);
    }

    /** Forgets the platform's grant; none is kept, so it completes at once. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
        }
    }

    /** Sign-in through the platform's app: the granted account, else cancelled. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = grants.remove(platform);
        if (account == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, account);
        }
    }

    /** Results of platform activities; no platform activity is ever started by this stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
