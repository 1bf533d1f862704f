/*
 * Lists TeachVideoBean entries in rows built from item_teacher_video. Each row shows a rounded
 * cover, a title, a class name and a price tag. inflateHolder caches the row's views in
 * TeachVideoHolder. bindItem fills them, gives the first laid-out row extra top spacing, and turns
 * the price string into a number for CoursePayTagHelper. A tap calls SingleVideoUI.start with the
 * bean's id, using the context field, which every bind overwrites.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.TeachVideoBean;
import com.welvora.zhejiangkoudaishu.ui.course.SingleVideoUI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeachVideoAdapter extends ItemViewBinder<TeachVideoBean, TeachVideoAdapter.TeachVideoHolder> {
    /**
     * Holds the context of the row bound most recently. The click listener reads it when the tap
     * happens.
     */
    public Context context;

    @Override
    protected void onBindViewHolder(@NonNull TeachVideoHolder holder, @NonNull TeachVideoBean course) {
        bindItem(holder, course);
    }

    @Override
    @NonNull
    protected TeachVideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected TeachVideoHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_teacher_video, parent, false);
        TeachVideoHolder holder = new TeachVideoHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull TeachVideoHolder holder, @NonNull final TeachVideoBean bean) {
        // Set first because the image load, the dp conversion and the click all depend on it.
        context = holder.itemView.getContext();

        GlideImageLoader.displayRounded(context, bean.getImage(), holder.coverImage);
        holder.titleText.setText(bean.getTitle());
        holder.subjectText.setText(bean.getClass_name());

        // The new params copy only width and height from the old ones, so every margin is 0 until
        // topMargin is set.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(holder.rootLayout.getLayoutParams());
        // Position 0 gets a 20dp top margin and every other row gets 0. Resetting to 0 stops a
        // recycled first-row holder from carrying the gap down the list.
        if(holder.getLayoutPosition() == 0){
            lp.topMargin = DensityUtils.dp2px(context,20);
        }else{
            lp.topMargin = DensityUtils.dp2px(context,0);
        }
        holder.rootLayout.setLayoutParams(lp);
        // A null or empty price stays 0.0, and "9.9" becomes 9.9. A non-numeric, non-empty value
        // makes parseDouble throw NumberFormatException.
        double  price = 0;
        if (!TextUtils.isEmpty(bean.getPrice()))
            price = Double.parseDouble(bean.getPrice());
        // CoursePayTagHelper takes the allowed pay type and the numeric price, and decides both
        // the price text and the icon.
        CoursePayTagHelper.setPrice(bean.getAllow_pay_type(), price, holder.priceText,holder.iconImage);
        // Replaced on each bind, so a reused row opens the video it was bound to last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleVideoUI.start(context, bean.getId());
            }
        });
    }

    /**
     * Looks up the root, cover, three text views and icon once per holder.
     */
    static class TeachVideoHolder extends RecyclerView.ViewHolder {
         LinearLayout rootLayout;
         ImageView coverImage;
         TextView titleText;
         TextView subjectText;
         TextView priceText;
         ImageView iconImage;

        public TeachVideoHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_root);
            coverImage = itemView.findViewById(R.id.xv_bg);
            titleText = itemView.findViewById(R.id.tv_title);
            subjectText = itemView.findViewById(R.id.tv_subject);
            priceText = itemView.findViewById(R.id.tv_price);
            iconImage = itemView.findViewById(R.id.ivIcon);
        }
    }
}
