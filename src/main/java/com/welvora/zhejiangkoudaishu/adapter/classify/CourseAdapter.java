/*
 * Binds each course item into a row. It sets three text fields, hands the price display to
 * CoursePayTagHelper, loads a rounded cover through GlideImageLoader, and picks a corner mark from
 * getShow_vip_image. Tapping the row opens PayVideoH5UI when getOnlyVipWatch is 0 and CourseUI for
 * any other value; both receive the item's id.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyListBean;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.PayVideoH5UI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

/**
 * 课程列表（分类课程、历史记录），点击进入课程
 */
public class CourseAdapter extends BaseQuickAdapter<ClassifyListBean.DataBean.ListBean, BaseViewHolder> {

    public CourseAdapter(@LayoutRes int layoutResId, @Nullable List<ClassifyListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ClassifyListBean.DataBean.ListBean item) {
        holder.setText(R.id.result_title, item.getName());
        holder.setText(R.id.result_course, item.getCourse_class());
        holder.setText(R.id.result_teacher, item.getTeacher_name());
        // A null or empty price string counts as 0, so "19.9" becomes 19.9 and "" becomes 0. A
        // non-numeric string makes Double.parseDouble throw NumberFormatException.
        double price = !TextUtils.isEmpty(item.getPrice()) ? Double.parseDouble(item.getPrice()) : 0;
        TextView priceView = holder.getView(R.id.result_price);
        ImageView iconView = holder.getView(R.id.ivIcon);
        CoursePayTagHelper.setPriceDisplay(item.getAllow_pay_type(), item.getOnlyVipWatch(), price, priceView, iconView);
        ImageView coverView = holder.getView(R.id.result_iv);
        GlideImageLoader.displayRounded(coverView.getContext(), item.getImage(), coverView);

        //0 不显示，1、2 显示不同的角标
        ImageView markView = holder.getView(R.id.ivMark);
        // Value 1 shows label2 and value 2 shows label1; any other value, 0 included, hides the
        // mark. The GONE branch is needed because rows are recycled, and a reused view could still
        // show the previous item's mark.
        switch (item.getShow_vip_image()) {
            case 1:
                markView.setVisibility(View.VISIBLE);
                markView.setBackgroundResource(R.mipmap.label2);
                break;
            case 2:
                markView.setVisibility(View.VISIBLE);
                markView.setBackgroundResource(R.mipmap.label1);
                break;
            default:
                markView.setVisibility(View.GONE);
                break;
        }
        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows; item is final so the anonymous listener can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getOnlyVipWatch() == 0) {
                    PayVideoH5UI.launch(v.getContext(), item.getId());
                } else {
                    CourseUI.start(v.getContext(), item.getId());
                }
            }
        });
    }
}
