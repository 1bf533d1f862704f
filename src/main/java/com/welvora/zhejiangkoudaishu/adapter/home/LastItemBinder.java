/*
 * Binds a footer-style row that carries no data. The LastBean item is ignored, and only a click
 * listener is attached to the row's bottom layout.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.LastBean;

import me.drakeet.multitype.ItemViewBinder;

public class LastItemBinder extends ItemViewBinder<LastBean, LastItemBinder.LastViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull LastViewHolder holder, @NonNull LastBean item) {
        // Setting a listener, even one with an empty body, makes the layout clickable, so taps on
        // it are handled here and lead nowhere.
        holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @NonNull
    @Override
    protected LastViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_last, parent, false);
        return new LastViewHolder(view);
    }


    static class LastViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder; it is the only view this binder touches.
         */
        LinearLayout bottomLayout;
        public LastViewHolder(View view) {
            super(view);
            bottomLayout = view.findViewById(R.id.ll_bottom);
        }
    }
}
