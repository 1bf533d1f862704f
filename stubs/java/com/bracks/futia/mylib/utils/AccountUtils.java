/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.utils;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;

import java.util.Collection;

/**
 * The one AccountUtils (util.AccountUtils and account.AccountUtils are pointed here; the window members of
 * util.system.AccountUtils are ScreenUtils').
 */
public class AccountUtils {

    /** same check as CollectionUtil.isNotEmpty */
    public static boolean isNotEmpty(Collection<?> collection) {
        return CollectionUtil.isNotEmpty(collection);
    }

    /** the login state the app keeps under "isLogin" (written by the app's UserUtils.saveUser) */
    public static boolean isLoggedIn() {
        return PrefsUtils.getBoolean("isLogin", false);
    }
}
