/*
 * Shows a single image row in a multi-type RecyclerView list. onCreateViewHolder inflates item_add
 * and caches its ImageView, and onBindViewHolder loads the item's image into it.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.AddBean;

import me.drakeet.multitype.ItemViewBinder;

public class AddItemBinder extends ItemViewBinder<AddBean, AddItemBinder.AddViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull AddViewHolder holder, @NonNull AddBean item) {
        // getImg goes to setImageResource, so it must be a drawable resource id, not a URL.
        holder.imageView.setImageResource(item.getImg());
    }

    @NonNull
    @Override
    protected AddViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_add, parent, false);
        return new AddViewHolder(view);
    }


    static class AddViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not repeat findViewById on every scroll.
         */
        private final ImageView imageView;
        public AddViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.add_iv);
        }
    }
}
