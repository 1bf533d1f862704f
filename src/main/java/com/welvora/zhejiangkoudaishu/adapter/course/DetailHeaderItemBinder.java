/*
 * Binds the course-detail header row, showing the course name and a single summary line of teacher
 * and counts.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

/**
 * FileName: DetailHeaderItemBinder
 * 课程详情头
 */

public class DetailHeaderItemBinder extends ItemViewBinder<VipCourListBean.DataBean.DetailBean, DetailHeaderItemBinder.DetailHeaderHolder> {
    /**
     * Inflates the header layout without attaching it, leaving placement to the RecyclerView.
     */
    @NonNull
    @Override
    protected DetailHeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_cour_vi_dir_head, parent, false);
        return new DetailHeaderHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DetailHeaderHolder holder, @NonNull VipCourListBean.DataBean.DetailBean detailBean) {
        holder.titleView.setText(detailBean.getName());
        // The teacher name is followed by two spaces and the three counts. For example, teacher
        // "T" with 8 chapters, 20 sections and 40 lessons yields "T  共8章/20节/40课时".
        holder.infoView.setText(String.format(Locale.getDefault(),
                "%s" + "  共%d章/%d节/%d课时",
                detailBean.getTeacher_name(), detailBean.getChapter_num(),
                detailBean.getSection_num(), detailBean.getLesson_num()));
    }

    static class DetailHeaderHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;

        DetailHeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            infoView = itemView.findViewById(R.id.tvInfo);
        }
    }
}
