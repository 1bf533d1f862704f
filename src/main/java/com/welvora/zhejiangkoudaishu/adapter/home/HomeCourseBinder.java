/*
 * Binds one home-course entry into a card. It loads the cover image, shows the price and pay tag,
 * fills the title and class text, sets a tag image from show_vip_image, and opens a course screen
 * on tap. onCreateViewHolder runs only when a new view is needed; it inflates item_hor_course and
 * caches the child views in HomeCourseHolder. onBindViewHolder calls bindData on every bind, so
 * each bind must overwrite every view state it touches, because holders are recycled.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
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
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeCourseBinder extends ItemViewBinder<HomeCourseBean.DataBean.ListBean, HomeCourseBinder.HomeCourseHolder> {
    /**
     * The API-level annotation repeats the one on bindData, so the lint requirement carries up to
     * the framework callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onBindViewHolder(@NonNull HomeCourseHolder holder, @NonNull HomeCourseBean.DataBean.ListBean item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected HomeCourseHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected HomeCourseHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hor_course, parent, false);
        return new HomeCourseHolder(root);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void bindData(@NonNull HomeCourseHolder holder, @NonNull HomeCourseBean.DataBean.ListBean item) {
        final Context context = holder.itemView.getContext();
        if (item.getImage().startsWith("http")) {
            GlideImageLoader.displayRoundedWithPlaceholder(context, item.getImage(), R.mipmap.hotdft, holder.cover);
        } else {
            GlideImageLoader.displayRoundedWithPlaceholder(context,
                    "http://" + item.getImage(), R.mipmap.hotdft, holder.cover);
        }

        // A null or empty price string leaves price at 0 without parsing. A non-numeric string
        // makes parseDouble throw NumberFormatException.
        double price = 0;
        if (!TextUtils.isEmpty(item.getPrice())) {
            price = Double.parseDouble(item.getPrice());
        }
        // The pay type, the VIP-only flag and the numeric price together decide what the price
        // text and the icon show.
        CoursePayTagHelper.setPriceDisplay(item.getAllow_pay_type(), item.getOnlyVipWatch(),
                price, holder.price, holder.icon);

        holder.title.setText(item.getName());
        holder.course.setText(item.getCourse_class());
        // A new listener replaces the one from the holder's previous binding, so a tap always acts
        // on the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VIP-only flag of 0 opens the paid-video page. Any other value opens the course
                // page. Both use the item id.
                if (item.getOnlyVipWatch() == 0) {
                    //视频页
                    PayVideoH5UI.start(context, item.getId());
                } else {
                    CourseUI.start(context, item.getId());
                }
            }
        });

        // 0 hides the tag, and 1 and 2 show it with the label2 or label1 background. Other values
        // have no case, so the tag keeps the visibility and background from the holder's last
        // bind.
        switch (item.getShow_vip_image()) {
            case 0:
                holder.mark.setVisibility(View.GONE);
                break;
            case 1:
                holder.mark.setVisibility(View.VISIBLE);
                holder.mark.setBackgroundResource(R.mipmap.label2);
                break;
            case 2:
                holder.mark.setVisibility(View.VISIBLE);
                holder.mark.setBackgroundResource(R.mipmap.label1);
                break;
        }
    }

    /**
     * Looks up the card's six child views once, at creation, so bindData does no lookups.
     */
    static class HomeCourseHolder extends RecyclerView.ViewHolder {
        ImageView mark;
        ImageView cover;
        TextView price;
        TextView course;
        TextView title;
        ImageView icon;

        public HomeCourseHolder(View root) {
            super(root);
            mark = root.findViewById(R.id.ivMark);
            cover = root.findViewById(R.id.ivCover);
            price = root.findViewById(R.id.tvPrice);
            course = root.findViewById(R.id.tvCourse);
            title = root.findViewById(R.id.tvTitle);
            icon = root.findViewById(R.id.ivIcon);
        }
    }
}
