/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stack of open activities (BaseUI adds each one, RxAppActivity takes it off when destroyed). */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** finishes every open activity of that class */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** leaves the app: finishes every open activity, the newest first (the process is left to Android) */
    public void appExit(Context context) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }
}
