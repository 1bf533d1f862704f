/*
 * Binds each subject to a row showing its name and the textbook version chosen for it, falling
 * back to a prompt to choose a version.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.VersionBean;

import java.util.List;

public class VersionAdapter extends BaseQuickAdapter<VersionBean.DataBean, BaseViewHolder> {

    public VersionAdapter(int layoutResId, @Nullable List<VersionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionBean.DataBean bean) {
        // TextUtils.isEmpty treats both null and "" as no version chosen, and either case shows
        // the prompt instead.
        helper.setText(R.id.tvClass, bean.getSubjectName())
                .setText(R.id.tvSelect, TextUtils.isEmpty(bean.getVersionName()) ? "请选择教材版本" : bean.getVersionName());
    }
}
