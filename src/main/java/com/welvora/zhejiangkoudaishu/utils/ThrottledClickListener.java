/*
 * Forwards a click to onSingleClick only if more than two seconds have passed since the last
 * forwarded click, and drops clicks in between. Each instance keeps its own lastClickTime, so
 * throttling applies per listener.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 2 * 1000 ;//点击间隔(单位：毫秒)为2秒

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starting at 0 lets the first click through. The test is strictly greater,
        // so a click exactly 2000 ms after the last one is dropped.
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    /**
     * 保证时间间隔正常的由子类实现的点击方法
     *
     * @param v
     */
    protected abstract void onSingleClick(View v);
}
