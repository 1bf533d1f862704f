/*
 * Shows recommended teachers with a head picture, a name and a "stage/class" subject line. The
 * list starts empty and is filled later.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

public class TeachRecomAdapter extends BaseQuickAdapter<TeachRecomBean.DataBean.ListBean, BaseViewHolder> {

    public TeachRecomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeachRecomBean.DataBean.ListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, TeachRecomBean.DataBean.ListBean item) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        // R.mipmap.maozip stands in until the head image loads.
        GlideImageLoader.displayWithPlaceholder(ivHead.getContext(), item.getImage(), R.mipmap.maozip, ivHead);
        // getStage_name() and getClass_name() must both be non-null, since concat throws on null.
        // For example, a stage "Junior" and a class "Math" show "Junior/Math".
        holder.setText(R.id.tvName, item.getName())
                .setText(R.id.tvSubject, item.getStage_name().concat("/").concat(item.getClass_name()));
    }
}
