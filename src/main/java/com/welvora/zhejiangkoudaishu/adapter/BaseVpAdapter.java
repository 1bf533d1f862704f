/*
 * Feeds a ViewPager from a fragment list and a matching title list, both kept by reference as
 * passed in: page i shows fragments.get(i) with the title titles.get(i).
 */
package com.welvora.zhejiangkoudaishu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;

import java.util.List;

/**
 * ViewPager + Fragment + 标题
 */
public class BaseVpAdapter extends FragmentPagerAdapter {
    private List<BaseAppFragment> fragments;
    private List<String> titles;

    public BaseVpAdapter(FragmentManager fm, List<BaseAppFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages. A null titles list gives no titles, and a titles
        // list shorter than fragments makes getPageTitle throw.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
