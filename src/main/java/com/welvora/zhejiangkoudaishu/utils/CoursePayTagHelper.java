/*
 * Fills a course's price TextView and, optionally, its corner tag ImageView from the course's pay
 * settings, so course labels are styled in one place. setPrice passes to setPriceDisplay with the
 * price type fixed at 1. setPriceDisplay picks the text, color and tag visibility from the price
 * type, the price and allowPayType. setPriceAndAction does the same for a price given as a string
 * and also sets a buy button's text.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;

/**
 * 课程支付标签辅助类，方便统一修改课程标签
 */
public class CoursePayTagHelper {
    /**
     * 设置价格和会员标签，价格类型固定为1
     *
     * @param allowPayType 用户类型
     * @param price        课程价格
     * @param priceText    优惠标签和价格文本控件
     * @param tagImageView 课程右上角标签
     */
    @Deprecated
    public static void setPrice(int allowPayType, double price, TextView priceText, ImageView tagImageView) {
        // Fixing onlyVipWatch at 1 means the price-only early return in setPriceDisplay is never
        // taken from here.
        setPriceDisplay(allowPayType, 1, price, priceText, tagImageView);
    }

    /**
     * @param allowPayType 用户类型
     * @param onlyVipWatch 课程价格类型，0时只显示价格
     * @param price        课程价格
     * @param priceText    优惠标签和价格文本控件
     * @param tagImageView 课程右上角标签，可为null
     */
    public static void setPriceDisplay(int allowPayType, int onlyVipWatch, double price, TextView priceText, ImageView tagImageView) {
        // Price type 0 shows only the price in the org color and hides the tag. A zero or negative
        // price leaves priceText as it was.
        if (onlyVipWatch == 0) {
            if (price > 0) {
                priceText.setText("￥" + price);
                priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.org));
            }
            if (tagImageView != null) {
                tagImageView.setVisibility(View.GONE);
            }
            return;
        }

        // A free course gets the free text and color but does not return. Both branches below only
        // rewrite the text when price > 0, so the free label survives. For example, allowPayType 1
        // with price 0 keeps the free text and hides the tag.
        if (price == 0) {
            priceText.setText("限时免费");
            priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.free));
            if (tagImageView != null) {
                tagImageView.setVisibility(View.GONE);
            }
        }

        // allowPayType 0 with a positive price shows the VIP-free text and the VIP corner icon.
        // With price 0 nothing here changes.
        if (allowPayType == 0) {
            if (price > 0) {
                priceText.setText("至尊VIP会员免费");
                priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.org));
                if (tagImageView != null) {
                    tagImageView.setBackgroundResource(R.mipmap.icon_vip_);
                    tagImageView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any other allowPayType shows the price through double concatenation, so 12.5 becomes
            // "￥12.5" and 12 becomes "￥12.0". The tag is always hidden.
            if (price > 0) {
                priceText.setText("￥" + price);
                priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.org));
            }
            if (tagImageView != null) {
                tagImageView.setVisibility(View.GONE);
            }
        }
    }

    public static void setLimitedFreeText(TextView priceText) {
        priceText.setText("限时免费");
    }


    public static void setPriceAndAction(int isVipMember, String coursePrice, TextView priceText, TextView buyText) {
        double price = 0;

        if (!TextUtils.isEmpty(coursePrice)) {
            // Null or empty text counts as price 0. Non-numeric text makes Double.parseDouble
            // throw NumberFormatException.
            price = Double.parseDouble(coursePrice);
        }

        // 当前课程免费时，设置免费标签
        if (price == 0) {
            priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.free));
            priceText.setText("限时免费");
        }

        // 根据用户类型显示会员免费或课程价格
        if (isVipMember == 0) {
            if (price > 0) {
                priceText.setText("会员免费");
                priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.org));
                buyText.setText("开通会员抢先学");
            }
        } else {
            if (price > 0) {
                priceText.setText("￥" + price);
                priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), R.color.org));
                buyText.setText("立即购买");
            }
        }


    }

}
