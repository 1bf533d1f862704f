/*
 * Renders the header row of an error-detail group: its title and three counters. createViewHolder
 * inflates item_error_detail_title, and bindTitleItem copies four values from the ListBean into
 * the holder's TextViews. The point rows that belong to the group are drawn by
 * ErrorDetailPointViewBinder.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorDetailBean;

import me.drakeet.multitype.ItemViewBinder;

public class ErrorDetailTitleViewBinder extends ItemViewBinder<ErrorDetailBean.DataBean.ListBean, ErrorDetailTitleViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ErrorDetailBean.DataBean.ListBean mine) {
        bindTitleItem(holder, mine);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_error_detail_title, parent, false);
        return new ViewHolder(root);
    }


    protected void bindTitleItem(@NonNull ViewHolder holder, @NonNull ErrorDetailBean.DataBean.ListBean data) {
        holder.tvTitle.setText(data.getTitle());
        // The count, error and update values are written as the bean returns them, with no labels
        // or formatting added.
        holder.tvCount.setText(data.getCount());
        holder.tvError.setText(data.getError());
        holder.tvUpdate.setText(data.getUpdate());
    }

    /**
     * All four fields are assigned by ButterKnife.bind in the constructor, before bindTitleItem
     * reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvError)
        TextView tvError;
        @BindView(R.id.tvUpdate)
        TextView tvUpdate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
