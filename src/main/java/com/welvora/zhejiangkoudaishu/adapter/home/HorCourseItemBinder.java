package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

@Deprecated
public class HorCourseItemBinder extends ItemViewBinder<HomeCourseBean.DataBean.ListBean, HorCourseItemBinder.HorCourseViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull HorCourseViewHolder holder, @NonNull final HomeCourseBean.DataBean.ListBean item) {
        final Context context = holder.itemView.getContext();
        if (item.getImage().startsWith("http")) {
            GlideImageLoader.displayRoundedWithPlaceholder(context, item.getImage(), R.mipmap.hotdft, holder.cover);
        } else {
            GlideImageLoader.displayRoundedWithPlaceholder(context, "http://" + item.getImage(), R.mipmap.hotdft, holder.cover);
        }

        // A null or empty price stays 0, and "12.5" becomes 12.5. A non-numeric string makes
        // parseDouble throw NumberFormatException, which aborts the bind.
        double price = 0;
        if (!TextUtils.isEmpty(item.getPrice())) {
            price = Double.parseDouble(item.getPrice());
        }
        CoursePayTagHelper.setPrice(item.getAllow_pay_type(), price, holder.priceView, holder.icon);

        holder.titleView.setText(item.getName());
        holder.courseView.setText(item.getCourse_class());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 1 routes to SingleVideoUI; 0 or any other value opens CourseUI.
                if (item.getIs_alone_video() == 1) {
                    SingleVideoUI.start(context, item.getId());
                } else {
                    CourseUI.start(context, item.getId());
                }
            }
        });
        // 0 hides the badge, 1 shows label2 and 2 shows label1. Other values keep whatever the
        // recycled holder last displayed.
        switch (item.getShow_vip_image()) {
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
    protected HorCourseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hor_course, parent, false);
        return new HorCourseViewHolder(view);
    }

    static class HorCourseViewHolder extends RecyclerView.ViewHolder {
        /**
         * icon is handed to CoursePayTagHelper together with priceView, and the helper decides
         * what both show.
         */
        ImageView vipMark, cover, icon;
        TextView  priceView, courseView, titleView;

        public HorCourseViewHolder(View view) {
            super(view);
            vipMark = view.findViewById(R.id.ivMark);
            cover = view.findViewById(R.id.ivCover);
            priceView = view.findViewById(R.id.tvPrice);
            courseView = view.findViewById(R.id.tvCourse);
            titleView = view.findViewById(R.id.tvTitle);
            icon = view.findViewById(R.id.ivIcon);
        }
    }
}
