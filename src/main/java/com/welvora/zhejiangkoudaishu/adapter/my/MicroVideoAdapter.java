/*
 * Lists MicroVideoBean entries as rows built from item_micro_video, each with a rounded cover, a
 * title and a synopsis. inflateHolder caches the row's root layout and child views in
 * MicroVideoHolder. bindItem fills them, gives only the first laid-out row extra top spacing, and
 * sets a click that starts MicroVideoDetailUI with the video's id. The public context field is
 * overwritten on every bind.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoBean;
import com.welvora.zhejiangkoudaishu.ui.course.MicroVideoDetailUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class MicroVideoAdapter extends ItemViewBinder<MicroVideoBean, MicroVideoAdapter.MicroVideoHolder> {

    /**
     * Holds the context of the row bound most recently. bindItem uses it for image loading and dp
     * conversion.
     */
    public Context context;

    @Override
    protected void onBindViewHolder(@NonNull MicroVideoHolder holder, @NonNull MicroVideoBean item) {
        bindItem(holder, item);
    }

    @Override
    @NonNull
    protected MicroVideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MicroVideoHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_micro_video, parent, false);
        MicroVideoHolder holder = new MicroVideoHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull final MicroVideoHolder holder, @NonNull final MicroVideoBean bean) {
        context = holder.itemView.getContext();
        GlideImageLoader.displayRounded(context, bean.getImage(), holder.coverImage);
        holder.titleText.setText(bean.getTitle());
        holder.descText.setText(bean.getSynopsis());
        // Builds new LinearLayout params from the current ones. Only width and height carry over,
        // so every margin starts at 0 before topMargin is set below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(holder.rootLayout.getLayoutParams());
        // The row at layout position 0 gets a 20dp top margin, converted to pixels by
        // DensityUtils; every other row gets 0. The explicit 0 matters because a holder first used
        // at position 0 can later be reused further down.
        if(holder.getLayoutPosition() == 0){
            lp.topMargin = DensityUtils.dp2px(context,20);
        }else{
            lp.topMargin = DensityUtils.dp2px(context,0);
        }
        holder.rootLayout.setLayoutParams(lp);
        // The click builds an explicit Intent for MicroVideoDetailUI. It carries the bean's id
        // under the extra key "video_id", which the detail screen must read with the same key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), MicroVideoDetailUI.class);
                intent.putExtra("video_id",bean.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    static class MicroVideoHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView coverImage;
        TextView titleText;
        TextView descText;

        public MicroVideoHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_root);
            coverImage = itemView.findViewById(R.id.xv_bg);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
        }
    }

}
