/*
 * Displays subjects as rounded images, one per item. It starts with no data, so items must be
 * supplied after construction.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

public class SubjectAdapter extends BaseQuickAdapter<SubjectBean.DataBean, BaseViewHolder> {

    public SubjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubjectBean.DataBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, SubjectBean.DataBean item) {
        ImageView imageView = holder.getView(R.id.image);
        // Loads the image with rounded corners, and shows R.mipmap.hotdft until it is ready.
        GlideImageLoader.displayRoundedWithPlaceholder(imageView.getContext(), item.getImage(), R.mipmap.hotdft, imageView);
    }
}
