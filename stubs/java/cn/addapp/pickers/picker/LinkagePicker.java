// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): LinkagePicker, two or three
// linked wheels whose lists come from a DataProvider; submit calls OnMoreItemPickListener with the chosen items.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.widget.WheelView;

import java.util.List;

public class LinkagePicker extends WheelPicker {
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    private final DataProvider provider;
    private float firstColumnWeight = 1f;
    private float secondColumnWeight = 1f;
    private OnMoreItemPickListener<String> onMoreItemPickListener;
    private WheelView first, second, third;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setColumnWeight(float firstColumnWeight, float secondColumnWeight) {
        this.firstColumnWeight = firstColumnWeight;
        this.secondColumnWeight = secondColumnWeight;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        this.onMoreItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        first = newWheel();
        second = newWheel();
        layout.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, firstColumnWeight));
        layout.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, secondColumnWeight));
        if (!provider.isOnlyTwo()) {
            third = newWheel();
            float thirdWeight = 1f - firstColumnWeight - secondColumnWeight;
            layout.addView(third, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    thirdWeight > 0 ? thirdWeight : 1f));
        }
        first.setItems(provider.provideFirstData(), 0);
        fillSecond(0);
        first.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                fillSecond(index);
            }
        });
        second.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                if (third != null) third.setItems(provider.provideThirdData(first.getSelectedIndex(), index), 0);
            }
        });
        return layout;
    }

    private void fillSecond(int firstIndex) {
        second.setItems(provider.provideSecondData(firstIndex), 0);
        if (third != null) third.setItems(provider.provideThirdData(firstIndex, 0), 0);
    }

    @Override
    protected void onSubmit() {
        if (onMoreItemPickListener == null) return;
        onMoreItemPickListener.onItemPicked(first.getSelectedItem(), second.getSelectedItem(),
                third == null ? null : third.getSelectedItem());
    }
}
