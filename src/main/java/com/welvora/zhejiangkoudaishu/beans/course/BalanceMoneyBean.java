/*
 * A mutable holder, with getters and setters, for two money amounts kept as strings: goods money
 * and coupon money. It does not extend Result.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

public class BalanceMoneyBean {

    private String goodsMoney;
    private String couponMoney;

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }
}
