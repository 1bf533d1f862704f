/*
 * Binds a teacher's video card: rounded cover, title, class name, and a price label that
 * CoursePayTagHelper builds from the pay type, the only-VIP flag and the parsed price. The last
 * row in the adapter has its background removed. A tap opens a paid-video web page when
 * only_vip_watch is 0, and the course screen otherwise.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CourseBean;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeacherVideoItemBinder extends ItemViewBinder<CourseBean, TeacherVideoItemBinder.TeacherVideoViewHolder> {

    /**
     * Overwritten on every bind. The click handler reads it only when tapped, so it uses the
     * context of whichever row was bound most recently.
     */
    public Context context;

    @Override
    protected void onBindViewHolder(@NonNull TeacherVideoViewHolder holder, @NonNull final CourseBean item) {
        context = holder.itemView.getContext();

        GlideImageLoader.displayRounded(context, item.getImage(), holder.coverView);
        holder.titleView.setText(item.getName());
        holder.subjectView.setText(item.getClass_name());

        // Compares the holder's layout position to the adapter count. For example, with 5 items
        // only position 4 matches.
        if (holder.getLayoutPosition() == getAdapter().getItemCount() - 1) {
            holder.rootLayout.setBackground(null);
        }

        // An empty or null price stays 0. Otherwise it is parsed, and a non-numeric value throws
        // NumberFormatException.
        double price = 0;
        if (!TextUtils.isEmpty(item.getPrice())) {
            price = Double.parseDouble(item.getPrice());
        }

        CoursePayTagHelper.setPriceDisplay(item.getAllow_pay_type(), item.getOnlyVipWatch(), price, holder.priceView, holder.iconView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 opens PayVideoH5UI; any other value goes to CourseUI with the same id.
                if (item.getOnlyVipWatch() == 0) {
                    PayVideoH5UI.start(context, item.getId());
                } else {
                    CourseUI.start(context, item.getId());
                }
            }
        });

    }

    @NonNull
    @Override
    protected TeacherVideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_teacher_video, parent, false);
        return new TeacherVideoViewHolder(view);
    }

    static class TeacherVideoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView    coverView, iconView;
        TextView     titleView, subjectView, priceView;

        public TeacherVideoViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.item_root);
            coverView = view.findViewById(R.id.xv_bg);
            titleView = view.findViewById(R.id.tv_title);
            subjectView = view.findViewById(R.id.tv_subject);
            priceView = view.findViewById(R.id.tv_price);
            iconView = view.findViewById(R.id.ivIcon);
        }
    }
}
