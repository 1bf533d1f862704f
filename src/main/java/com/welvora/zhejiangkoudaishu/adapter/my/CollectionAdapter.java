/*
 * Shows a page of collected courses, taking each row's price tag, rounded cover, name, class,
 * teacher and VIP label from the entry's nested course object. The items field is the list that
 * getData() returned at construction, so addItems and clearItems change the adapter's own backing
 * list and then redraw every row. This supports paging by appending and reloading by clearing.
 * Clicks on the content area and the right menu go to the base adapter's child-click listener.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.CollectionListBean;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionListBean.DataBeanX.DataBean, BaseViewHolder> {
    private List<CollectionListBean.DataBeanX.DataBean> items;

    public CollectionAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // Holds the adapter's own backing list, so anything added or removed through items is
        // exactly what the adapter displays.
        this.items = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionListBean.DataBeanX.DataBean bean) {
        TextView priceView = helper.getView(R.id.collect_price);
        ImageView priceIcon = helper.getView(R.id.ivIcon);
        // An empty or null price string keeps price at 0 before it is passed on. A non-numeric
        // string makes parseDouble throw NumberFormatException.
        double price = 0;
        if (!TextUtils.isEmpty(bean.getCourse().getPrice())) {
            price = Double.parseDouble(bean.getCourse().getPrice());
        }
        CoursePayTagHelper.setPriceDisplay(bean.getCourse().getAllow_pay_type(), bean.getCourse().getOnlyVipWatch(), price, priceView, priceIcon);
        ImageView collectImage = helper.getView(R.id.collect_iv);
        // The cover, name, class and teacher are written only when the value is non-empty. An
        // empty value leaves the recycled view's current content unchanged.
        if (!TextUtils.isEmpty(bean.getCourse().getImage())){
            GlideImageLoader.displayRounded(collectImage.getContext(),bean.getCourse().getImage(),collectImage);
        }
        TextView tvCourses = helper.getView(R.id.collect_title);
        if (!TextUtils.isEmpty(bean.getCourse().getName())){
            tvCourses.setText(bean.getCourse().getName());
        }
        TextView tvClass = helper.getView(R.id.collect_course);
        if (!TextUtils.isEmpty(bean.getCourse().getClassX())){
            tvClass.setText(bean.getCourse().getClassX());
        }
        TextView tvTeacher = helper.getView(R.id.collect_teacher);
        if (!TextUtils.isEmpty(bean.getCourse().getTeacher_name())){
            tvTeacher.setText(bean.getCourse().getTeacher_name());
        }
        helper.addOnClickListener(R.id.content)
                .addOnClickListener(R.id.right_menu);

        // Value 0 hides the mark, 1 shows label2 and 2 shows label1. Any other value leaves the
        // mark's visibility and image as the previous binding set them.
        int showVipIcon = bean.getCourse().getShow_vip_image();
        switch (showVipIcon) {
            case 0: //不显示VIP图标
                helper.getView(R.id.ivMark).setVisibility(View.GONE);
                break;
            case 1: {
                helper.getView(R.id.ivMark).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivMark, R.mipmap.label2);
                break;
            }
            case 2: {
                helper.getView(R.id.ivMark).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivMark, R.mipmap.label1);
                break;
            }
        }
    }
    /**
     * Appends after the existing rows and redraws everything with notifyDataSetChanged, so no
     * per-item insert animation runs.
     */
    public void addItems(List<CollectionListBean.DataBeanX.DataBean> dataBeans) {
        items.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place, leaving an empty list shown until addItems supplies new
     * entries.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


}
