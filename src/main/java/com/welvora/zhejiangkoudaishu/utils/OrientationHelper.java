/*
 * Turns raw sensor angles into landscape or portrait notifications, reporting only changes. The
 * OrientationEventListener is created in the constructor but stays off until enable or start.
 * disable or stop turns it off, and destroy also drops the listener. The last reported state lives
 * in landscape, which starts as null, so the first classified reading is always reported.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * 视频页：根据手机方向通知横屏/竖屏
 */
public class OrientationHelper {
    private OrientationEventListener eventListener;
    private OrientationListener listener;
    /**
     * Null until the first reading that falls in one of the two bands.
     */
    private Boolean landscape;

    public OrientationHelper(Activity activity) {
        eventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || listener == null) {
                    return;
                }
                boolean nowLandscape;
                // 60–120 and 240–300 degrees mean landscape; below 30, above 330 or 150–210 mean
                // portrait. Angles in the gaps, such as 45 or 130, are ignored, so tilting near a
                // boundary does not flip the state back and forth.
                if ((degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300)) {
                    nowLandscape = true;
                } else if (degrees < 30 || degrees > 330 || (degrees > 150 && degrees < 210)) {
                    nowLandscape = false;
                } else {
                    return;
                }
                // Only a change from the last reported state reaches the listener.
                if (landscape != null && landscape == nowLandscape) {
                    return;
                }
                landscape = nowLandscape;
                if (nowLandscape) {
                    listener.onLandscape();
                } else {
                    listener.onPortrait();
                }
            }
        };
    }

    public void setOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void setListener(OrientationListener listener) {
        setOrientationListener(listener);
    }

    public void enable() {
        // If the device cannot detect orientation, the listener stays off and no callbacks arrive.
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void start() {
        enable();
    }

    public void disable() {
        eventListener.disable();
    }

    public void stop() {
        disable();
    }

    public void destroy() {
        disable();
        listener = null;
    }

    public interface OrientationListener {
        void onLandscape();

        void onPortrait();
    }
}
