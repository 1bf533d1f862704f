/*
 * Renders a spacer row whose single separator view is shown or removed according to the ViewItem's
 * isVisiable flag. The holder caches the separator once. Every bind sets visibility explicitly in
 * both branches, so a recycled row never keeps the previous item's state.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.ViewItem;

import me.drakeet.multitype.ItemViewBinder;

public class ViewItemBinder extends ItemViewBinder<ViewItem, ViewItemBinder.ViewItemHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewItemHolder holder, @NonNull ViewItem item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected ViewItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ViewItemHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_view, parent, false);
        return new ViewItemHolder(root);
    }

    protected void bindData(@NonNull ViewItemHolder holder, @NonNull ViewItem item) {
        // GONE, not INVISIBLE, so a hidden separator takes up no layout space and the row
        // collapses to its other content.
        if (item.isVisiable) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }

    }

    static class ViewItemHolder extends RecyclerView.ViewHolder {

        /**
         * Final because it is assigned once in the constructor and reused for every bind of this
         * holder.
         */
        private final View separator;

        public ViewItemHolder(View root) {
            super(root);
            separator = root.findViewById(R.id.view);
        }
    }
}
