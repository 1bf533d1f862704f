/*
 * Binds a plain String item to a single TextView row in a multitype RecyclerView list. The string
 * is shown unchanged, and the row has no click handling.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 一行文字
 */
public class StringItemBinder extends ItemViewBinder<String, StringItemBinder.StringHolder> {
    @NonNull
    @Override
    protected StringHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_string, parent, false);
        return new StringHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull StringHolder holder, @NonNull String text) {
        holder.textView.setText(text);
    }

    /**
     * Keeps the row's only TextView, so binding a recycled row is a single setText call.
     */
    static class StringHolder extends RecyclerView.ViewHolder {
        TextView textView;

        StringHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.string_tv);
        }
    }
}
