/*
 * Logs a throwable at error level under a fixed tag, using its toString when no message is given.
 */
package com.welvora.zhejiangkoudaishu.utils.log;

import android.util.Log;

/**
 * 记录异常
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e, String message) {
        Log.e(TAG, message == null ? String.valueOf(e) : message, e);
    }
}
