/*
 * Supplies the order screen's tab pages. titles gives each tab's label and the page count, and ids
 * gives the tab id handed to each newly created OrderFragment. Both lists are read by the same
 * position, so ids must be at least as long as titles, otherwise getItem throws
 * IndexOutOfBoundsException.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvora.zhejiangkoudaishu.ui.fragment.OrderFragment;

import java.util.List;

/**
 * 我的订单顶部TabAdapter
 */

public class OrderTabAdapter extends FragmentPagerAdapter {

    public static final String ID_KEY = "id";
    private List<String> titles;
    private List<String> ids;

    public OrderTabAdapter(FragmentManager fm, List<String> titles, List<String> ids) {
        super(fm);
        this.titles = titles;
        this.ids = ids;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position.
        // The tab id is set on the fragment's public field rather than through arguments.
        OrderFragment orderFragment = new OrderFragment();
        String id = ids.get(position);
        orderFragment.tabId=id;
        return orderFragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
