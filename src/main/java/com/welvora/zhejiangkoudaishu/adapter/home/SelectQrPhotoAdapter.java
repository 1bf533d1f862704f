/*
 * Shows a grid or list of images, each identified by a path or URL string, in the imageView of
 * each row.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectQrPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ArrayList<String> paths;

    public SelectQrPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // The cast needs data to be an ArrayList or null. Any other List implementation throws
        // ClassCastException here.
        paths = (ArrayList<String>) data;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.imageView);
        // The string item itself is the image source handed to the loader.
        GlideImageLoader.display(imageView.getContext(), item, imageView);
    }
}
