// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview, JitPack only; the app's copy was customised): the
// year / month / day wheels (Android NumberPickers) of TimePickerView, read back as "yyyy-MM-dd".
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class WheelTime {
    public interface OnChangeListener {
        void onChanged(WheelTime wheelTime);
    }

    private final View view;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnChangeListener listener;

    public WheelTime(Context context, int startYear, int endYear) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        day = new NumberPicker(context);
        year.setMinValue(startYear);
        year.setMaxValue(Math.max(startYear, endYear));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        Calendar now = Calendar.getInstance();
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker != day) updateDays();
                if (listener != null) listener.onChanged(WheelTime.this);
            }
        };
        for (NumberPicker picker : new NumberPicker[]{year, month, day}) {
            picker.setOnValueChangedListener(changed);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        view = layout;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public View getView() {
        return view;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
    }
}
