/*
 * Binds a free-course card. The cover loads through Glide with a rounded shape and a placeholder,
 * the title and teacher fill text views, the price label is always set to the limited-free text,
 * and a corner badge depends on show_vip_image. A tap opens either a single-video screen or the
 * full course screen, chosen by is_alone_video.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.SingleVideoUI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class FreeCourseItemBinder extends ItemViewBinder<HomeCourseBean.DataBean.ListBean, FreeCourseItemBinder.FreeCourseViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull FreeCourseViewHolder holder, @NonNull final HomeCourseBean.DataBean.ListBean item) {
        final Context context = holder.itemView.getContext();
        if (item.getImage().startsWith("http")){
            GlideImageLoader.displayRoundedWithPlaceholder(context, item.getImage(),R.mipmap.freedft,holder.cover);
        }else {
            GlideImageLoader.displayRoundedWithPlaceholder(context,"http://"+item.getImage(), R.mipmap.freedft, holder.cover);
        }


        holder.titleView.setText(item.getName());
        holder.teacherView.setText(item.getTeacher_name());

        // No price from the item is read; every row shows the same limited-free label set by the
        // helper.
        CoursePayTagHelper.setLimitedFreeText(holder.priceView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 1 opens SingleVideoUI with the raw id. Any other value opens CourseUI with
                // the id turned into a string.
                if (item.getIs_alone_video() == 1){
                    SingleVideoUI.start(context, item.getId());
                }else {
                    CourseUI.start(context, item.getId()+"");
                }

            }
        });
        // 0 hides the badge, 1 shows label2 and 2 shows label1. Any other value leaves the badge
        // as the recycled holder last showed it.
        switch (item.getShow_vip_image()){
            case 0:
                holder.vipMark.setVisibility(View.GONE);
                break;
            case 1:
                holder.vipMark.setVisibility(View.VISIBLE);
                holder.vipMark.setBackgroundResource(R.mipmap.label2);

                break;
            case 2:
                holder.vipMark.setVisibility(View.VISIBLE);
                holder.vipMark.setBackgroundResource(R.mipmap.label1);

                break;
        }


    }

    @NonNull
    @Override
    protected FreeCourseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_free, parent, false);
        return new FreeCourseViewHolder(view);
    }

    static class FreeCourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView vipMark, cover;
        private TextView  titleView, priceView, teacherView;

        public FreeCourseViewHolder(View view) {
            super(view);
            vipMark = view.findViewById(R.id.ivMark);
            cover = view.findViewById(R.id.lesson_iv);
            titleView = view.findViewById(R.id.free_title);
            priceView = view.findViewById(R.id.tvPrice);
            teacherView = view.findViewById(R.id.teacher_free);
        }
    }
}
