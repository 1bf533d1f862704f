/*
 * Pages through a fixed list of ImageViews, using each ImageView directly as the page key. Views
 * are added to the pager when a page is created and removed when it is destroyed.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class VpAdapter extends PagerAdapter {

    private ArrayList<ImageView> images;

    public VpAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added for this position, so it can be
        // attached again later.
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so this relies on the pager destroying a page before it
        // instantiates the same position again.
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

}
