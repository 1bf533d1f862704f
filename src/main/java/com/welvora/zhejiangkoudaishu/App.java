/*
 * Runs when the application process starts, before any activity: it calls super.onCreate, passes
 * the application context to the preference, toast and music-preference helpers, and opens the
 * history database named "history".
 */
package com.welvora.zhejiangkoudaishu;

import android.app.Application;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.smart.music.utils.prefs.MusicPrefs;
import com.welvora.zhejiangkoudaishu.utils.HistoryDbUtils;

/**
 * 应用入口：初始化各工具类、历史记录数据库
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsUtils.init(this);
        ToastUtils.init(this);
        MusicPrefs.init(this);
        HistoryDbUtils.initDatabase(this, "history");
    }
}
