// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview, JitPack only) as the app had customised it: a date
// picker embedded in a given container; every wheel change reports the date ("yyyy-MM-dd") to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bigkoo.pickerview.view.WheelTime;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    public final WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type, int startYear, int endYear) {
        wheelTime = new WheelTime(context, startYear, endYear);
        wheelTime.setOnChangeListener(new WheelTime.OnChangeListener() {
            @Override
            public void onChanged(WheelTime time) {
                if (timeSelectListener != null) timeSelectListener.onTimeSelect(time.getTime());
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    /** Puts the wheels into the container. */
    public void show(ViewGroup container) {
        ViewParent parent = wheelTime.getView().getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(wheelTime.getView());
        container.addView(wheelTime.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }
}
