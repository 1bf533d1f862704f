/*
 * Sets the spacing between TabLayout tabs by reaching through reflection into the private
 * container that holds the tab views. It gives each tab zero padding, equal weighted width and the
 * given margins converted from dp to pixels. The work is posted to the TabLayout's message queue,
 * so it runs on a later pass of the UI thread.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabSpacingHelper {

    private static void applyTabMargins(TabLayout tabLayout, int marginStartDp, int marginEndDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        // 通过反射获取 TabLayout 内部存放标签的容器
        Field tabStripField;
        try {
            // Two field names are tried in turn. If neither exists, the stack trace is printed and
            // the tabs are left unchanged.
            tabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            try {
                tabStripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e2) {
                e2.printStackTrace();
                return;
            }
        }
        tabStripField.setAccessible(true);
        LinearLayout tabStrip = null;
        try {
            tabStrip = (LinearLayout) tabStripField.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Uses the system display metrics and truncates the result. For example, 6 dp at a density
        // of 2.0 becomes 12 px.
        int dpStart = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, marginStartDp, Resources.getSystem().getDisplayMetrics());
        int dpEnd = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, marginEndDp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab take an equal share of the strip's width,
            // whatever its text length.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams.leftMargin = dpStart;
            layoutParams.rightMargin = dpEnd;
            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
        }
    }

    public static void setTabSpacing(Context context, TabLayout tabLayout) {
        // Applies a fixed 6 dp margin on each side of every tab.
        setTabSpacingDp(tabLayout, 6, 6);
    }

    public static void setTabSpacingDp(TabLayout tabLayout, int marginStartDp, int marginEndDp) {
        // Posting defers the change until the queued message runs, after the tab views already
        // created have been added.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                applyTabMargins(tabLayout, marginStartDp, marginEndDp);
            }
        });
    }
}
