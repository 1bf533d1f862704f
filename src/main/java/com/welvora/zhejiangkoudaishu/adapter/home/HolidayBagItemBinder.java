/*
 * Shows a promotional image row whose content comes from ConfigStore rather than from the bound
 * item. The image URL is read from the "app_home_img" key at bind time, and a tap opens an in-app
 * web page at the "h5_vip_course" key. The AddBean item is not read.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bracks.futia.mylib.utils.config.ConfigStore;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.AddBean;
import com.welvora.zhejiangkoudaishu.ui.home.HomeH5UI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HolidayBagItemBinder extends ItemViewBinder<AddBean, HolidayBagItemBinder.HolidayBagViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull HolidayBagViewHolder holder, @NonNull AddBean item) {
        final Context context = holder.itemView.getContext();

        GlideImageLoader.display(context, ConfigStore.getValue("app_home_img"), holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read when the image is tapped, not when it is bound, so a config
                // change after binding takes effect on the next tap.
                HomeH5UI.start(context, ConfigStore.getValue("h5_vip_course"));
            }
        });
    }

    @NonNull
    @Override
    protected HolidayBagViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_holiday_bag, parent, false);
        return new HolidayBagViewHolder(view);
    }


    static class HolidayBagViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        HolidayBagViewHolder(View view) {
            super(view);
            // Reuses the add_iv id, so item_holiday_bag must contain an ImageView with that id.
            imageView = view.findViewById(R.id.add_iv);
        }
    }
}
