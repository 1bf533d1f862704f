/*
 * Hosts a two-tab screen: a ViewPager holding the discount-coupon and cash-bonus fragments, with
 * TabLayout tabs built from the pager adapter's page titles. initData does nothing, and this
 * screen loads no data itself.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseVpAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.CashCouponFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.DiscountCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：优惠券、现金红包
 */
public class CouponUI extends BaseUI {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews() {
        setTitleText("优惠券");
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);

        // The fragment list and the title list are matched by index, so they must stay the same
        // length and in the same order.
        List<BaseAppFragment> fragments = new ArrayList<>();
        fragments.add(new DiscountCouponFragment());
        fragments.add(new CashCouponFragment());
        List<String> titles = new ArrayList<>();
        titles.add("优惠券");
        titles.add("现金红包");

        viewPager.setAdapter(new BaseVpAdapter(getSupportFragmentManager(), fragments, titles));
        // With only two pages, this keeps both attached, so swiping between them does not recreate
        // either fragment.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabIndicatorFullWidth(false);
        // setupWithViewPager builds the tabs from the adapter's titles, so it runs after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponUI.class));
    }
}
