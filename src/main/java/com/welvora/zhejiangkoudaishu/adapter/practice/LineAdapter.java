/*
 * Binds LineBean items as divider or spacer rows in a multitype RecyclerView, where each bean
 * carries a height and four margins for a single view. The holder is created once from item_line,
 * and each bind resizes that one view in place.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.LineBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 线适配器
 */
public class LineAdapter extends ItemViewBinder<LineBean,LineAdapter.LineViewHolder> {
     /**
      * Keeps the only view whose size each bind changes.
      */
     static class LineViewHolder extends RecyclerView.ViewHolder {
        View lineView;

        LineViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view);
        }
    }

    @Override
    @NonNull
    protected LineViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createLineViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull LineViewHolder holder, @NonNull LineBean item) {
         bindLine(holder, item);
    }

    @NonNull
    protected LineViewHolder createLineViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View  view = inflater.inflate(R.layout.item_line,parent,false);
        return new LineViewHolder(view);
    }

    protected void bindLine(@NonNull LineViewHolder holder, @NonNull LineBean item) {
        Context context = holder.itemView.getContext();
        // The cast assumes the view's parent in item_line is a LinearLayout; the values are used
        // as pixels, so a bean with height 1 and left margin 16 gives a 1 px line inset by 16 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.lineView.getLayoutParams();
        params.height = item.getHeight();
        params.setMargins(item.getMarLeft(),item.getMarTop(),item.getMarRight(),item.getMarBottom());
        // Setting the params back requests a new layout pass so the changed height and margins
        // take effect.
        holder.lineView.setLayoutParams(params);
    }
}
