/*
 * Binds one video from a search-result list. It parses the price for the pay tag, fills the title,
 * teacher, course class and course name, and loads a rounded cover. On tap it opens either a
 * standalone video screen or a video inside its course. Holder creation inflates item_result_video
 * and caches its views once. bindData runs on every bind and resets each field and the click
 * listener on the recycled holder.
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
import com.welvora.zhejiangkoudaishu.beans.home.ResultItem;
import com.welvora.zhejiangkoudaishu.ui.course.CourseVideoUI;
import com.welvora.zhejiangkoudaishu.ui.course.SingleVideoUI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class ResultVideoBinder extends ItemViewBinder<ResultItem.DataBean.VideoBean.ListBeanX, ResultVideoBinder.ResultVideoHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ResultVideoHolder holder, @NonNull ResultItem.DataBean.VideoBean.ListBeanX item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected ResultVideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ResultVideoHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_result_video, parent, false);
        return new ResultVideoHolder(root);
    }

    protected void bindData(@NonNull ResultVideoHolder holder, @NonNull ResultItem.DataBean.VideoBean.ListBeanX item) {
        final Context context = holder.itemView.getContext();
        // A null or empty price stays 0. Otherwise the string must be numeric, or parseDouble
        // throws.
        double price = 0;
        if (!TextUtils.isEmpty(item.getPrice())) {
            price = Double.parseDouble(item.getPrice());
        }
        // Unlike the home-course card, this uses setPrice, which takes no VIP-only flag.
        CoursePayTagHelper.setPrice(item.getAllow_pay_type(),
                price, holder.price, holder.icon);
        holder.title.setText(item.getName());
        holder.teacher.setText(item.getTeacher_name());
        holder.course.setText(item.getCourse_class());
        // The image URL is passed as given; no scheme is added here.
        GlideImageLoader.displayRounded(context, item.getImage(), holder.cover);
        holder.tax.setText(item.getCourse_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0".equals tolerates null. A course id of "0" opens the standalone video by
                // video id. Any other value, including null, opens the course video with both the
                // video id and the course id.
                if("0".equals(item.getCourse_id())){
                    //单独视频
                    SingleVideoUI.start(context, item.getId());
                }else{
                    CourseVideoUI.start(context, item.getId(), item.getCourse_id());
                }
            }
        });
    }

    /**
     * tax holds the course-name text, and the other fields map one-to-one to the result_* views
     * and ivIcon.
     */
    static class ResultVideoHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView course;
        TextView teacher;
        TextView price;
        ImageView icon;
        TextView tax;

        public ResultVideoHolder(View root) {
            super(root);
            cover = root.findViewById(R.id.result_iv);
            title = root.findViewById(R.id.result_title);
            course = root.findViewById(R.id.result_course);
            teacher = root.findViewById(R.id.result_teacher);
            price = root.findViewById(R.id.result_price);
            icon = root.findViewById(R.id.ivIcon);
            tax = root.findViewById(R.id.result_tax);
        }
    }
}
