/*
 * Binds one course search result row for the MultiType RecyclerView adapter: cover, title,
 * teacher, class name, price display and a corner label. The price string is parsed and passed,
 * with the pay type and the VIP-only flag, to CoursePayTagHelper, which fills the price text and
 * icon. A click opens one of three course screens, chosen by the course's flags. The
 * show_vip_image value decides which corner label is shown, if any.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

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
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.ui.course.VipVideoUI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class CourseSearchResultAdapter extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts are unchecked, so the binder must be registered only for ListBean items.
        bindResultHolder((ResultViewHolder) holder, (CourseSearchBean.DataBean.ListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ResultViewHolder inflateViewHolder(
        @NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_result, root, false);
        return new ResultViewHolder(view);
    }

    protected void bindResultHolder(@NonNull ResultViewHolder holder,
                                    @NonNull final CourseSearchBean.DataBean.ListBean bean) {
        final Context context = holder.itemView.getContext();
        // An empty or null price counts as 0, and "19.9" becomes 19.9. Any other string must be
        // numeric, or Double.parseDouble throws NumberFormatException while binding.
        double originalPrice = !TextUtils.isEmpty(bean.getPrice()) ? Double.parseDouble(bean.getPrice()) : 0;
        CoursePayTagHelper.setPriceDisplay(bean.getAllow_pay_type(), bean.getOnlyVipWatch(), originalPrice, holder.priceView, holder.iconView);

        holder.titleView.setText(bean.getName());
        holder.teacherView.setText(bean.getTeacher_name());
        holder.courseView.setText(bean.getCourse_class());
        // The cover is loaded with rounded corners from the course's image value.
        GlideImageLoader.displayRounded(context, bean.getImage(), holder.coverView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_vip_course equal to 1 opens VipVideoUI. Otherwise, onlyVipWatch equal to 0
                // opens PayVideoH5UI, and any other value opens CourseUI. Each screen receives the
                // numeric id as a string.
                if(bean.getIs_vip_course() == 1){
                    VipVideoUI.launch(context,String.valueOf(bean.getId()));
                }else {
                    if (bean.getOnlyVipWatch() == 0) {
                        PayVideoH5UI.launch(context, String.valueOf(bean.getId()));
                    } else {
                        CourseUI.start(context, String.valueOf(bean.getId()));
                    }
                }
            }
        });

        //0 不显示，1、2 显示不同的角标
        switch (bean.getShow_vip_image()){
            case 0:
                holder.markView.setVisibility(View.GONE);
                break;
            // Value 1 maps to the label2 image and value 2 to label1, so check the mapping when
            // editing these cases.
            case 1:
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setBackgroundResource(R.mipmap.label2);
                break;
            case 2:
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setBackgroundResource(R.mipmap.label1);
                break;
        }
    }

    /**
     * Holds the seven child views of item_result, looked up once per inflated row.
     */
    static class ResultViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView courseView;
        private TextView teacherView;
        private TextView priceView;
        private ImageView iconView;
        private ImageView markView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            markView = itemView.findViewById(R.id.ivMark);
            coverView = itemView.findViewById(R.id.result_iv);
            titleView = itemView.findViewById(R.id.result_title);
            courseView = itemView.findViewById(R.id.result_course);
            teacherView = itemView.findViewById(R.id.result_teacher);
            priceView = itemView.findViewById(R.id.result_price);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }
}
