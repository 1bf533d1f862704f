/*
 * Drives an auto-scrolling image carousel inside a list row. onBindViewHolder copies each banner
 * entry's image into a URL list, configures the holder's Banner and starts it. Tapping a page
 * opens an in-app web page with that entry's link. The holder constructor also stores its Banner
 * in the binder, so outside code can reach it through getBanner.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.BannerBean;
import com.welvora.zhejiangkoudaishu.ui.home.BannerH5UI;
import com.welvora.zhejiangkoudaishu.utils.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerItemBinder extends ItemViewBinder<BannerBean, BannerItemBinder.BannerViewHolder>{
    private Banner banner;
    @Override
    protected void onBindViewHolder(@NonNull final BannerViewHolder holder, @NonNull final BannerBean item) {
        // Built in the same order as item.getData(), so a clicked page position indexes the
        // matching entry. With null data the list stays empty and there is no page to click.
        List<String> listUrl = new ArrayList<>();
        if (item.getData() != null) {
            for (BannerBean.DataBean bean : item.getData()) {
                listUrl.add(bean.getImage());
            }
        }

        holder.banner.setIndicatorGravity(6)
                .setDelayTime(5000)
                .setImages(listUrl)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerH5UI.start(holder.banner.getContext(), item.getData().get(position).getUrl());
                    }
                }).start();
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Returns the Banner of the most recently created holder, or null before any holder exists.
     */
    public Banner getBanner() {
        return banner;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        public BannerViewHolder(View inflate_view) {
            super(inflate_view);
            this.banner = inflate_view.findViewById(R.id.banner);
            // Only a non-static inner class can reach the binder's field. Each new holder
            // overwrites it.
            BannerItemBinder.this.banner = banner;
        }
    }
}
