/*
 * A row of filter option strings in which at most one position is highlighted. The row whose
 * layout position equals selectedPosition gets the org color, and every other row is painted
 * black, which undoes the highlight on recycled views.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;

import java.util.Collection;
import java.util.List;

/**
 * 课程筛选：学段/学科/教材/年级，横向一行，选中项高亮
 */
public class CourseClassifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no selection, because it matches no layout position.
     */
    private int selectedPosition = -1;

    public CourseClassifyAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.pop_tv);
        textView.setText(item);
        if (holder.getLayoutPosition() == selectedPosition) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.org));
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Every row is redrawn, so the previously highlighted row turns black again.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void replaceData(@NonNull Collection<? extends String> data) {
        // Reset before replacing, because new options would otherwise highlight whatever now sits
        // at the old index.
        selectedPosition = -1;
        super.replaceData(data);
    }
}
