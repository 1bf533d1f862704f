/*
 * Binds a section row of the course directory, colouring its title by joining status and by its
 * position relative to the shared lockedPosition.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean;
import com.welvora.zhejiangkoudaishu.ui.fragment.VipCourseViDirFragment;

import me.drakeet.multitype.ItemViewBinder;

/**
 * FileName: SectionItemBinder
 * 课程目录节
 */

public class SectionItemBinder extends ItemViewBinder<VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean, SectionItemBinder.SectionHolder> {
    @NonNull
    @Override
    protected SectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_cour_section, parent, false);
        return new SectionHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SectionHolder holder, @NonNull VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean section) {
        holder.titleView.setText(section.getName());

        // When not joined, sections stay black and the lock position is ignored.
        if (VipCourseViDirFragment.joinStatus == 0) {
            //未报名

            holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));

            return;
        }

        // Rows after the lock point turn color bd. While lockedPosition is still
        // Integer.MAX_VALUE, every section stays black. Because lockedPosition is set by chapter
        // and lesson rows during binding, a section bound before the locked row may keep the black
        // color until it rebinds.
        if (holder.getLayoutPosition() > VipCourseViDirFragment.lockedPosition) {
            holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.bd));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
        }
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        SectionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }
}
