/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.utils.url;

import android.text.TextUtils;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;

public class UrlUtils {

    /**
     * The help-and-feedback H5 address: an absolute URL stays as it is; anything else is appended to the
     * "help_url" that the app config saved (ConfigCache), with one '/' between them.
     */
    public static String buildUrl(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        String base = PrefsUtils.getString("help_url");
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
