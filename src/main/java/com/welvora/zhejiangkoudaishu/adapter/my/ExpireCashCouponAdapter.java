/*
 * Binds expired cash coupon rows with the same text fields as the active cash coupon list. The
 * background is always tinted cash_gray, and both the status image and the withdraw button are
 * hidden, so an expired row offers no action and registers no click.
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
 * 过期的现金券adapter
 */

public class ExpireCashCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean.ExpireCashCouponBean.ListBean, BaseViewHolder> {

    public ExpireCashCouponAdapter(int layoutResId, @Nullable List<CouponBean.DataBean.ExpireCashCouponBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.ExpireCashCouponBean.ListBean bean) {
        helper.setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_date, bean.getExpire_desc());
        LinearLayout item = helper.getView(R.id.item);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        GradientDrawable itemBackground = (GradientDrawable) item.getBackground();
        itemBackground.setColor(ContextCompat.getColor(item.getContext(), R.color.cash_gray));
        tvUnit.setText("元");
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the withdraw button's space, so the row keeps the same
        // width as when the button is shown.
        helper.getView(R.id.tv_withdraw).setVisibility(View.INVISIBLE);
    }
}
