/*
 * Pages through a list of prebuilt PhotoView pages, each map holding the view under "photo" and an
 * image path under "path". instantiateItem loads the image into that view, adds it to the pager
 * and returns the view itself as the page key. destroyItem clears the Glide load and removes the
 * same view, so each map's view is reused whenever its page comes back.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * Description:图片浏览器
 */

public class PhotoVpAdapter extends PagerAdapter {
    List<Map<String, Object>> photoItems;
    Context context;

    public PhotoVpAdapter(List<Map<String, Object>> photoItems, Context context) {
        this.photoItems = photoItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return photoItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only by identity, which holds because instantiateItem returns the
        // PhotoView it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView view = (PhotoView) photoItems.get(position).get("photo");
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Clearing before removal cancels any pending Glide load still aimed at this view.
        GlideImageLoader.clearView(context, view);
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = (PhotoView) photoItems.get(position).get("photo");
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // toString throws if the map has no "path" entry, so every item needs both keys.
        GlideImageLoader.display(context, photoItems.get(position).get("path").toString(), view);
        container.addView(view, 0);
        return photoItems.get(position).get("photo");
    }
}
