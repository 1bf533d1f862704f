/*
 * Banner image loader that center-crops each ImageView and delegates loading of the supplied path
 * object, of any type, to GlideImageLoader.display.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用Glide加载图片
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.display(context, path, imageView);
    }
}
