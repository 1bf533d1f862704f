/*
 * Draws each error category as a chip whose background and text color show whether it is selected.
 * convert casts every item to ErrorClassBean.DataBean, and the look follows the bean's isSelect
 * flag at bind time, so a change to the flag shows only once that row is bound again.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorClassBean;

import java.util.List;

public class ErrorClassAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassItem(helper, (ErrorClassBean.DataBean) item);
    }

    public ErrorClassAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindClassItem(BaseViewHolder holder, ErrorClassBean.DataBean data) {
        TextView textView = holder.getView(R.id.tvClass);
        textView.setText(data.getTitle());
        final Context context = textView.getContext();
        // Both branches set text color and background, so a recycled chip never keeps the look of
        // the other state.
        if (data.isSelect()) {
            textView.setBackgroundResource(R.drawable.bg_org_radio_14);
            textView.setTextColor(ContextCompat.getColor(context, R.color.org));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color._03));
            textView.setBackgroundResource(R.drawable.bg_f6_radio_14);
        }
    }
}
