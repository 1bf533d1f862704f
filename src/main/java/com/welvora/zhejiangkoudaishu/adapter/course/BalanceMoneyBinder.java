/*
 * Binds a settlement summary item in a multitype RecyclerView list: the goods total and the coupon
 * discount. Both amounts are shown as they come from BalanceMoneyBean, with only a currency prefix
 * added.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.BalanceMoneyBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 结算：商品金额和优惠金额
 */
public class BalanceMoneyBinder extends ItemViewBinder<BalanceMoneyBean, BalanceMoneyBinder.MoneyHolder> {
    @NonNull
    @Override
    protected MoneyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_balance_money, parent, false);
        return new MoneyHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MoneyHolder holder, @NonNull BalanceMoneyBean bean) {
        // Values are concatenated as given, so any formatting, such as the number of decimal
        // places, must already be in the bean.
        holder.goodsMoneyView.setText("￥" + bean.getGoodsMoney());
        // The minus sign is fixed text. A coupon amount of 5 reads -￥5, and a zero discount reads
        // -￥0.
        holder.couponMoneyView.setText("-￥" + bean.getCouponMoney());
    }

    /**
     * Keeps the two amount views so each bind is just two setText calls.
     */
    static class MoneyHolder extends RecyclerView.ViewHolder {
        TextView goodsMoneyView;
        TextView couponMoneyView;

        MoneyHolder(View itemView) {
            super(itemView);
            goodsMoneyView = itemView.findViewById(R.id.goods_money_tv);
            couponMoneyView = itemView.findViewById(R.id.coupon_money_tv);
        }
    }
}
