/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.utils.config;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;

/** A stored value by key (the app config and user values kept in the preferences). UserInfoManager is pointed here. */
public class ConfigStore {

    public static String getValue(String key) {
        return PrefsUtils.getString(key);
    }
}
