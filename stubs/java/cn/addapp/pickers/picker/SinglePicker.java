// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): SinglePicker, one wheel
// of items (shown by toString()); submit calls OnItemPickListener with the index and item.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private int itemWidth;
    private OnItemPickListener<T> onItemPickListener;
    private WheelView wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) this.items.addAll(items);
    }

    /** Wheel width in px. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> names = new ArrayList<>();
        for (T item : items) names.add(String.valueOf(item));
        wheel = newWheel();
        wheel.setItemWidth(itemWidth);
        wheel.setItems(names, selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) return;
        selectedIndex = wheel.getSelectedIndex();
        if (onItemPickListener != null) onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
    }
}
