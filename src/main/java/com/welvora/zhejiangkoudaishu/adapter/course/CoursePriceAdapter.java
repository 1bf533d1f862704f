/*
 * Grid adapter for course price options in the tab 2 filter popup, with one highlighted cell.
 * selectedPosition starts at 0, so the first option shows as selected until selectPosition is
 * called. Each bind recolours the text and fills the cell's background.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseListAdapter;
import com.welvora.zhejiangkoudaishu.beans.course.CourseFilterBean;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

public class CoursePriceAdapter extends BaseListAdapter<CourseFilterBean.DataBean.CoursePriceBean> {
    /**
     * Index of the highlighted cell. It is not range-checked, so a value outside the list
     * highlights nothing.
     */
    private int selectedPosition;

    public CoursePriceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.item_course_price);
        TextView tv = holder.getTextView(R.id.free);
        tv.setText(getItem(position).getName());
        // The background of R.id.free must be a GradientDrawable, or this cast fails. Both
        // branches below set its fill, so a recycled cell never keeps an old highlight.
        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
        if (selectedPosition == position) {
            tv.setTextColor(getContext().getResources().getColor(R.color.org));
            myGrad.setColor(getContext().getResources().getColor(R.color.orgfc));
        } else {
            tv.setTextColor(getContext().getResources().getColor(R.color.black));
            myGrad.setColor(getContext().getResources().getColor(R.color.f_5));
        }
        return holder.rootView;
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        // Redraws the whole grid so that the previously selected cell and the new one both update.
        notifyDataSetChanged();
    }
}
