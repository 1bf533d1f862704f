/*
 * Lists account entries with their time, category name and a signed amount. Class 0 entries are
 * shown as credits, with a plus sign and the price color. Every other class is shown as a debit,
 * with a minus sign and the org color. addItems and clearItems change the adapter's backing list
 * in place and redraw all rows.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.DetailBean;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<DetailBean.DataBeanX.DataBean, BaseViewHolder> {
    private List<DetailBean.DataBeanX.DataBean> items;

    public DetailAdapter(@LayoutRes int layoutResId, @Nullable List<DetailBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // Aliases the adapter's backing list, so items and getData() always refer to the same
        // entries.
        this.items = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailBean.DataBeanX.DataBean bean) {
        helper.setText(R.id.time,bean.getCreate_time());
        helper.setText(R.id.type,bean.getClass_name());
        TextView price = helper.getView(R.id.price);
        // An amount of 5 with class 0 shows "+5"; with class 1 it shows "-5". Both branches set
        // the color because a recycled row keeps whatever color it last had.
        if (bean.getClassX()==0){
            price.setTextColor(ContextCompat.getColor(price.getContext(), R.color.price));
            price.setText("+"+bean.getAmount_coin());

        }else {
            price.setTextColor(ContextCompat.getColor(price.getContext(), R.color.org));
            price.setText("-"+bean.getAmount_coin());
        }
    }

    public void addItems(List<DetailBean.DataBeanX.DataBean> dataBeans) {
        items.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


}
