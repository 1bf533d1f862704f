/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.utils.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. The one toast helper: ToastUtil, ToastHelper and MessageUtils are pointed here.
 * {@link #init(Context)} is called by the Application, and by RxAppActivity.onCreate for whoever comes first;
 * {@link #show(Context, String)} also takes its context from the caller. An empty message shows nothing.
 */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        if (appContext == null) {
            throw new IllegalStateException("ToastUtils.init(Context) has not been called");
        }
        show(appContext, msg);
    }

    public static void show(Context context, String msg) {
        if (appContext == null) {
            init(context);
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
