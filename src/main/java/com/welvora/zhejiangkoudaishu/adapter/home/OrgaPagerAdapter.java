/*
 * Supplies a FragmentPagerAdapter with fragments and tab titles taken from two parallel lists,
 * matched by position.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;

import java.util.List;

public class OrgaPagerAdapter extends FragmentPagerAdapter {

    private List<BaseAppFragment> fragments;
    private List<String> titles;

    public OrgaPagerAdapter(FragmentManager fm, List<BaseAppFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // When fragments is null the count is 0, so the pager never requests an item.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is present it needs at least as many entries as fragments, otherwise
        // get(position) throws. A null titles list falls back to the default title.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }
}
