/*
 * Binds each cash coupon entry to a list row. It copies the price, title and expiry text into the
 * row, tints the row's rounded background with cash_red, and sets the unit label to yuan. The
 * numeric status decides which of the withdraw button and the status image are visible. Clicks on
 * the withdraw view go to the base adapter's child-click listener, so the hosting screen handles
 * withdrawals rather than this class.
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
 * 现金券Adapter
 */

public class CashCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean.CashCouponBean.ListBean, BaseViewHolder> {

    public CashCouponAdapter(int layoutResId, @Nullable List<CouponBean.DataBean.CashCouponBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.CashCouponBean.ListBean bean) {
        helper.setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_date, bean.getExpire_desc());
        LinearLayout item = helper.getView(R.id.item);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        // The cast requires the row layout's background to be a GradientDrawable; any other
        // drawable throws ClassCastException when the row is bound.
        GradientDrawable itemBackground = (GradientDrawable) item.getBackground();
        itemBackground.setColor(ContextCompat.getColor(item.getContext(), R.color.cash_red));
        tvUnit.setText("元");
        // Rows are recycled, so each handled status sets both views explicitly. For example,
        // status 2 hides the withdraw button and shows the status image. A status outside 0 to 3
        // leaves both views as the previous binding left them.
        switch (bean.getStatus()) {
            case 0:
                helper.getView(R.id.tv_withdraw).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.tv_withdraw).setVisibility(View.GONE);
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.tv_withdraw).setVisibility(View.GONE);
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.getView(R.id.tv_withdraw).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
                break;
        }
        helper.addOnClickListener(R.id.tv_withdraw);
    }
}
