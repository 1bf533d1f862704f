/*
 * Binds AnswerTitleBean items into rows of a multitype RecyclerView list, inflating
 * item_vip_error_title once per holder and filling it again on each bind. onCreateViewHolder and
 * onBindViewHolder only forward to createTitleViewHolder and bindTitle, so a subclass changes
 * layout or binding by overriding those protected methods. Each row shows the bean's title, and
 * the bean's type decides whether the three status labels beside it appear.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.AnswerTitleBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 标题适配器
 */
public class AnswerTitleAdapter extends ItemViewBinder<AnswerTitleBean, AnswerTitleAdapter
        .TitleViewHolder> {
    /**
     * Finds the four text views once when the row is created, so later binds reuse them instead of
     * searching the view tree each time.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, rightView, errorView, noAnswerView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            rightView = itemView.findViewById(R.id.tvIsright);
            errorView = itemView.findViewById(R.id.tvError);
            noAnswerView = itemView.findViewById(R.id.tvNoAnswer);
        }
    }

    @Override
    @NonNull
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createTitleViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull AnswerTitleBean item) {
        bindTitle(holder, item);
    }

    @NonNull
    protected TitleViewHolder createTitleViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_vip_error_title, parent, false);
        return new TitleViewHolder(view);
    }

    /**
     * All three labels are set in both branches because a recycled holder keeps the visibility
     * from its previous item: type 1 shows them, and any other value, such as 0, hides them.
     */
    protected void bindTitle(@NonNull TitleViewHolder holder, @NonNull AnswerTitleBean item) {
        holder.titleView.setText(item.getTitle());
        if (item.getType() == 1) {
            holder.errorView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
            holder.noAnswerView.setVisibility(View.VISIBLE);
        }else{
            holder.errorView.setVisibility(View.GONE);
            holder.rightView.setVisibility(View.GONE);
            holder.noAnswerView.setVisibility(View.GONE);
        }
    }
}
