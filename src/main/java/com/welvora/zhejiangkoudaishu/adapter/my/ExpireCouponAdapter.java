/*
 * Binds expired coupons of the discount and voucher kinds. It fills in price, title and expiry,
 * tints the rounded background with c_6, and picks the unit label from the coupon's type string.
 * No status views or clicks are set up, so these rows are display-only.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;

import java.util.List;

/**
 * 折扣券,代金券,专享券
 */

public class ExpireCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean.ExpireCouponBean.ListBean, BaseViewHolder> {

    public ExpireCouponAdapter(int layoutResId, @Nullable List<CouponBean.DataBean.ExpireCouponBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.ExpireCouponBean.ListBean bean) {
        helper.setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_date, bean.getExpire_desc());
        LinearLayout item = helper.getView(R.id.item);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        GradientDrawable itemBackground = (GradientDrawable) item.getBackground();
        itemBackground.setColor(ContextCompat.getColor(item.getContext(), R.color.c_6));
        // Type "3" shows "%" after the price, so a price of 8 reads as 8%. Types "1" and "2" show
        // yuan. Any other type leaves the unit from the recycled row's previous binding, and a
        // null type throws NullPointerException in the string switch.
        switch (bean.getType()) {
            case "3":
                tvUnit.setText("%");
                break;
            case "1":
            case "2":
                tvUnit.setText("元");
                break;
        }
    }
}
