/*
 * Binds coupons the user can apply. Each row shows price, title and expiry, gets a background
 * color and unit chosen by coupon type, and shows a check mark when the bean is selected. Clicks
 * on the whole item go to the base adapter's child-click listener. The selection flag lives on the
 * bean, so the click handler must change it and redraw for the mark to move.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;

import java.util.List;

/**
 * 代金券,折扣券,专享券
 */

public class UseCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean.UseCouponBean.ListBean, BaseViewHolder> {

    public UseCouponAdapter(int layoutResId, @Nullable List<CouponBean.DataBean.UseCouponBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.UseCouponBean.ListBean bean) {
        helper.setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_date, bean.getExpire_desc());
        LinearLayout item = helper.getView(R.id.item);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        // mutate() gives this row's background its own state, so setting a color here does not
        // recolor other rows that use the same drawable resource.
        GradientDrawable itemBackground = (GradientDrawable) item.getBackground().mutate();
        // Type "1" uses card_red and "2" uses card_org, both in yuan, while "3" uses card_pink
        // with "%". Any other type keeps the previous color and unit, and a null type throws
        // NullPointerException.
        switch (bean.getType()) {
            case "1":
                itemBackground.setColor(ContextCompat.getColor(item.getContext(), R.color.card_red));
                tvUnit.setText("元");
                break;
            case "2":
                itemBackground.setColor(ContextCompat.getColor(item.getContext(), R.color.card_org));
                tvUnit.setText("元");
                break;
            case "3":
                itemBackground.setColor(ContextCompat.getColor(item.getContext(), R.color.card_pink));
                tvUnit.setText("%");
                break;
        }
        if (bean.isSelect()) {
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space, so selected and unselected rows keep the
            // same layout.
            helper.getView(R.id.iv_select).setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.item);
    }

}
