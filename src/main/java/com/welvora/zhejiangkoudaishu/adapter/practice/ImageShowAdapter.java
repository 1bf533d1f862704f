/*
 * Pages through a list of image URLs, each shown in a zoomable PhotoView that reports taps to one
 * shared listener. instantiateItem inflates item_imageshow, loads the URL at that position through
 * GlideImageLoader and adds the page to the container; destroyItem removes it again. getCount
 * returns 0 when no list was given, as with the no-argument constructor.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class ImageShowAdapter extends PagerAdapter {

    private ArrayList<String> imageUrls;
    private OnPhotoTapListener photoTapListener;

    /**
     * Leaves the URL list and listener null, so the pager has no pages.
     */
    public ImageShowAdapter(){

    }

    public ImageShowAdapter(ArrayList<String> imageUrls, OnPhotoTapListener photoTapListener) {
        this.imageUrls = imageUrls;
        this.photoTapListener = photoTapListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageshow,container,false);
        PhotoView photoView = view.findViewById(R.id.imageItem);
        photoView.setOnPhotoTapListener(photoTapListener);
        // The position indexes straight into imageUrls; the pager only asks for positions below
        // getCount.
        GlideImageLoader.display(container.getContext(), imageUrls.get(position),photoView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        if (imageUrls == null) {
            return 0;
        }
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to the URL list reach pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing by identity
        // matches a page to its key.
        return view == object;
    }


}
