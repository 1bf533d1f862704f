/*
 * Shows course search results in rows built from the item_teacher_video layout. inflateHolder
 * inflates each row and caches its cover image, three text views and icon in CourseSearchHolder.
 * bindItem then loads the rounded cover, fills the title and class text, and turns the price
 * string into a number for CoursePayTagHelper. It also wires a click that opens CourseUI for that
 * course's id. The public context field is overwritten on every bind and read again when a row is
 * tapped.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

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
import com.welvora.zhejiangkoudaishu.beans.classify.CourseListSearchBean;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class CourseSearchAdapter extends ItemViewBinder<CourseListSearchBean.Data.Course.CourseData, CourseSearchAdapter.CourseSearchHolder> {

    /**
     * Holds the context of the row bound most recently. The click listener reads this field when
     * the tap happens, not a copy saved for its own row.
     */
    public Context context;

    @Override
    protected void onBindViewHolder(@NonNull CourseSearchHolder holder, @NonNull CourseListSearchBean.Data.Course.CourseData course) {
        bindItem(holder, course);
    }

    @Override
    @NonNull
    protected CourseSearchHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected CourseSearchHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_teacher_video, parent, false);
        CourseSearchHolder holder = new CourseSearchHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull CourseSearchHolder holder, @NonNull final CourseListSearchBean.Data.Course.CourseData course) {
        // Assigned first because both the image load and the click handler below use it.
        context = holder.itemView.getContext();
        GlideImageLoader.displayRounded(context, course.image, holder.bgImage);
        holder.titleText.setText(course.name);
        holder.subjectText.setText(course.course_class);
        // A null or empty price stays 0.0, and "12.5" becomes 12.5. A non-numeric, non-empty
        // string makes parseDouble throw NumberFormatException.
        double  price = 0;
        if (!TextUtils.isEmpty(course.price))
            price = Double.parseDouble(course.price);
        // Passes the pay type, the numeric price, the price text and the icon view to
        // CoursePayTagHelper, which decides what both views show.
        CoursePayTagHelper.setPrice(course.allow_pay_type, price, holder.priceText,holder.iconImage);
        // A new listener replaces the old one on each bind, so a recycled row opens the course it
        // was bound to last. That course is captured through the final parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseUI.start(context,course.id);
            }
        });
    }

    static class CourseSearchHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        TextView titleText;
        TextView subjectText;
        TextView priceText;
        ImageView iconImage;

        public CourseSearchHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.xv_bg);
            titleText = itemView.findViewById(R.id.tv_title);
            subjectText = itemView.findViewById(R.id.tv_subject);
            priceText = itemView.findViewById(R.id.tv_price);
            iconImage = itemView.findViewById(R.id.ivIcon);
        }
    }

}
