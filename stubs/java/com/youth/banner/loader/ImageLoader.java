// Stand-in for Banner 1.4 (com.youth.banner:banner, JitPack only): the ImageView-based page loader that apps extend.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
