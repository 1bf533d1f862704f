/*
 * Binds knowledge-point video items into list rows. convert hands each item to bindVideo.
 * bindVideo turns the string price into a number and lets CoursePayTagHelper set the price text
 * and icon from the pay type, the VIP-only flag and that price. It then loads a rounded cover
 * image and fills in the title and class name.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeResultBean;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

/**
 * Description:知识点视频课adapter
 */

public class KnowledgeAdapter extends BaseQuickAdapter<PracticeResultBean.DataBean.PointListBean.VideoBean, BaseViewHolder> {


    public KnowledgeAdapter(int layoutResId, @Nullable List<PracticeResultBean.DataBean.PointListBean.VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeResultBean.DataBean.PointListBean.VideoBean item) {
        // bindVideo is protected, so a subclass can replace the row binding while convert stays
        // the adapter's hook.
        bindVideo(helper,item);
    }

    protected void bindVideo(final BaseViewHolder holder, PracticeResultBean.DataBean.PointListBean.VideoBean videoBean) {
        // A null or empty price string counts as 0. Any other value must parse as a double,
        // because parseDouble throws NumberFormatException on text such as "12元".
        double price = !TextUtils.isEmpty(videoBean.getPrice()) ? Double.parseDouble(videoBean.getPrice()) : 0;
        CoursePayTagHelper.setPriceDisplay(videoBean.getAllow_pay_type(), videoBean.getOnlyVipWatch(), price, holder.getView(R.id.tv_price), holder.getView(R.id.ivIcon));
        ImageView imageView = holder.getView(R.id.image);
        GlideImageLoader.displayRounded(imageView.getContext(), videoBean.getImage(), imageView);
        holder.setText(R.id.tv_title, videoBean.getTitle())
                .setText(R.id.tv_type, videoBean.getClass_name());
    }
}
