/*
 * Binds recommended-course entries in a MultiType list. onCreateViewHolder inflates item_recom
 * into a RecommendCourseHolder, which caches its six child views. onBindViewHolder casts the
 * holder and the HomeCourseBean list entry and hands both to bindCourse. bindCourse loads the
 * rounded cover image, sets the price through CoursePayTagHelper, sets the title and course class
 * text, chooses which screen a click opens, and sets the VIP mark.
 */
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
public class HomeRecommendCourseBinder extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the binder was registered for HomeCourseBean.DataBean.ListBean items;
        // any other item type throws ClassCastException here.
        RecommendCourseHolder recommendCourseHolder = (RecommendCourseHolder) holder;
        HomeCourseBean.DataBean.ListBean listBean = (HomeCourseBean.DataBean.ListBean) item;

        bindCourse(recommendCourseHolder, listBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Kept apart from onCreateViewHolder so it can return the concrete holder type. attachToRoot
     * is false because RecyclerView adds the view to the parent itself.
     */
    @NonNull
    protected RecommendCourseHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recom, parent, false);
        RecommendCourseHolder recommendCourseHolder = new RecommendCourseHolder(view);

        return recommendCourseHolder;
    }


    protected void bindCourse(@NonNull RecommendCourseHolder recommendCourseHolder, @NonNull final HomeCourseBean.DataBean.ListBean listBean) {

        final Context context = recommendCourseHolder.itemView.getContext();
        if (listBean.getImage().startsWith("http")) {
            GlideImageLoader.displayRoundedWithPlaceholder(context, listBean.getImage(), R.mipmap.hotdft, recommendCourseHolder.commendIconView);
        } else {
            GlideImageLoader.displayRoundedWithPlaceholder(context, "http://" + listBean.getImage(), R.mipmap.hotdft, recommendCourseHolder.commendIconView);


        }

        // A null or empty price gives 0.0, and "19.9" gives 19.9. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException, so only empty text gets the fallback.
        double price = (!TextUtils.isEmpty(listBean.getPrice())) ? (Double.parseDouble(listBean.getPrice())) : 0.0;
        CoursePayTagHelper.setPrice(listBean.getAllow_pay_type(), price, recommendCourseHolder.priceView, recommendCourseHolder.iconView);

        recommendCourseHolder.titleView.setText(listBean.getName());
        recommendCourseHolder.courseView.setText(listBean.getCourse_class());
        // The context is taken from the item view at bind time. Each bind installs a new listener
        // that replaces the one from the holder's previous binding.
        recommendCourseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_alone_video of 1 opens the single-video screen; any other value opens the
                // course screen. Both receive the course id.
                if (listBean.getIs_alone_video() == 1) {
                    SingleVideoUI.start(context, listBean.getId());

                } else {
                    CourseUI.start(context, listBean.getId());

                }
            }
        });
        // 0 hides the mark, 1 shows label2 and 2 shows label1. Any other value leaves the mark's
        // visibility and background as an earlier binding of this recycled holder set them.
        switch (listBean.getShow_vip_image()) {
            case 0:
                recommendCourseHolder.vipMarkView.setVisibility(View.GONE);
                break;
            case 1:
                recommendCourseHolder.vipMarkView.setVisibility(View.VISIBLE);
                recommendCourseHolder.vipMarkView.setBackgroundResource(R.mipmap.label2);

                break;
            case 2:
                recommendCourseHolder.vipMarkView.setVisibility(View.VISIBLE);
                recommendCourseHolder.vipMarkView.setBackgroundResource(R.mipmap.label1);
                break;

        }


    }

    /**
     * Looks up each child view once per inflated item, so binding does not repeat findViewById.
     */
    static class RecommendCourseHolder extends RecyclerView.ViewHolder {
        TextView priceView, courseView, titleView;
        ImageView vipMarkView, commendIconView, iconView;

        public RecommendCourseHolder(View view) {
            super(view);
            vipMarkView = view.findViewById(R.id.ivMark);
            commendIconView = view.findViewById(R.id.commend_iv);
            priceView = view.findViewById(R.id.recommend_price);
            courseView = view.findViewById(R.id.recommend_course);
            titleView = view.findViewById(R.id.recommend_title);
            iconView = view.findViewById(R.id.ivIcon);
        }
    }

}
