/*
 * Supplies a two-level expandable list of course points, where each group is a course point bean
 * and its children are that same bean's sub-point entries. Group rows show the point name with an
 * arrow image and a title colour that follow the expanded flag the list passes in, and they write
 * that flag back into the bean; child rows show only the sub-point's name.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseExpandableAdapter;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfPracticeBean;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

import java.util.List;

public class CoursePointAdapter extends BaseExpandableAdapter<SelfPracticeBean.CourseSubPointBean,SelfPracticeBean.CourseSubPointBean> {


    public CoursePointAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<SelfPracticeBean.CourseSubPointBean> getChildList(int groupPosition) {
        // Children are read straight from the group bean, and createChildView indexes this same
        // list by childPosition.
        return getGroups().get(groupPosition).getSub_point();
    }

    @Override
    protected View createGroupView(SelfPracticeBean.CourseSubPointBean group, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.item_self_pra_group1);
        ImageView ivArrow = holder.getImageView(R.id.ivArrow);
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        tvTitle.setText(group.getPoint_name());
        // Both branches set the arrow and the colour, so a recycled row never keeps the style of
        // the row it last showed.
        if(isExpanded){
            // 展开
            ivArrow.setBackgroundResource(R.mipmap.icon_arrow_up_orange);
            tvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.org));
        }else {
            // 折叠
            ivArrow.setBackgroundResource(R.mipmap.icon_arrow_down_grey);
            tvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black));
        }
        // Keeps the bean's expanded flag in step with the state this row was last drawn in.
        group.setExpanded(isExpanded);
        return holder.rootView;
    }

    @Override
    protected View createChildView(SelfPracticeBean.CourseSubPointBean group, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.item_self_pra_child);
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        // Looks up the child in the same sub-point list that getChildList returns, so
        // childPosition must stay within that list.
        tvTitle.setText(group.getSub_point().get(childPosition).getPoint_name());
        return holder.rootView;
    }
}
