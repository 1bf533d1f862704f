package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description:选择图片
 */

public class SelectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Next order number to hand out, starting at 1. The number of selected photos is always
     * selectCount - 1.
     */
    private int selectCount = 1;
    /**
     * Every path in the initial data is pre-marked false. get(path) is unboxed, so each bound path
     * must already have an entry here.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>();
    private boolean anySelected;
    /**
     * Maps each selected path to its 1-based selection order.
     */
    private TreeMap<String, Integer> selectOrder = new TreeMap<>();
    OnSelectListener listener;

    public SelectPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        if (data != null) {
            for (String path : data) {
                selectedMap.put(path, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder holder, final String path) {
        final ImageView imageView = holder.getView(R.id.image);
        GlideImageLoader.display(imageView.getContext(), path, imageView);
        final TextView selectCountView = holder.getView(R.id.tv_selectCount);
        selectCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting removes the path's number and shifts the later ones down. With A=1,
                // B=2, C=3, deselecting B leaves A=1, C=2, and the next number is 3.
                if (selectedMap.get(path)) {
                    //已选中
                    selectedMap.put(path, false);
                    selectCountView.setText("");
                    ((GradientDrawable) selectCountView.getBackground()).setColor(ContextCompat.getColor(imageView.getContext(), R.color.cc));
                    int removedOrder = 0;
                    for (Iterator<Map.Entry<String, Integer>> iterator = selectOrder.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, Integer> element = iterator.next();
                        if (element.getKey().equals(path)) {
                            removedOrder = element.getValue();
                            iterator.remove();
                        }
                    }
                    // put() on an existing key only replaces the value and does not change the
                    // map's structure. So updating while iterating does not throw
                    // ConcurrentModificationException.
                    for (Map.Entry<String, Integer> entry : selectOrder.entrySet()) {
                        if (entry.getValue() > removedOrder)
                            selectOrder.put(entry.getKey(), entry.getValue() - 1);
                    }
                    selectCount--;
                    // A full refresh is needed because other cells' numbers changed. Selecting
                    // only touches this cell, so it is updated directly.
                    SelectPhotoAdapter.this.notifyDataSetChanged();
                } else {
                    //未选中
                    selectedMap.put(path, true);
                    selectOrder.put(path, selectCount);
                    selectCountView.setText(String.valueOf(selectCount));
                    ((GradientDrawable) selectCountView.getBackground()).setColor(ContextCompat.getColor(imageView.getContext(), R.color.blue2));
                    selectCount++;
                }
                // Recomputed over all entries on every tap. It ends true as soon as one selected
                // path is found.
                for (Boolean select : selectedMap.values()) {
                    if (select) {
                        anySelected = true;
                        break;
                    } else {
                        anySelected = false;
                    }
                }
                // The listener must be set before the first tap. It receives the live order map
                // and selectCount - 1 as the selected count.
                listener.onSelectChanged(anySelected, path, selectedMap.get(path), selectCount - 1, path, selectOrder);
            }
        });
        // Recycled cells restore their number and colour from the maps, not from the view.
        if (selectedMap.get(path)) {
            //选中过
            selectCountView.setText(String.valueOf(selectOrder.get(path)));
            ((GradientDrawable) selectCountView.getBackground()).setColor(ContextCompat.getColor(imageView.getContext(), R.color.blue2));
        } else {
            //未选中
            selectCountView.setText("");
            ((GradientDrawable) selectCountView.getBackground()).setColor(ContextCompat.getColor(imageView.getContext(), R.color.cc));
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelectChanged(Boolean anySelected, String item, Boolean selected, int selectCount, String url, TreeMap<String, Integer> selectOrder);
    }
}
