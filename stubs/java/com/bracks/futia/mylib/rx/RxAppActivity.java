/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.rx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bracks.futia.mylib.AppManager;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;

/**
 * Base activity of the app (BaseUI extends it). It is the lifecycle owner that RxTransformers binds requests to:
 * they are disposed when it is destroyed. Until the Application sets them up, it gives the preference and toast
 * helpers their context.
 */
public class RxAppActivity extends AppCompatActivity {

    /** true once the activity is destroyed */
    protected boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PrefsUtils.init(this);
        ToastUtils.init(this);
        super.onCreate(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
