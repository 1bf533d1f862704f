/*
 * Shows a grade group heading. Each GradeBean.DataBean binds its name into the single title text
 * view of item_grade_title, and the row has no click handling.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;

import me.drakeet.multitype.ItemViewBinder;

public class GradeTitleItemBinder extends ItemViewBinder<GradeBean.DataBean, GradeTitleItemBinder.GradeTitleViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull GradeTitleViewHolder holder, @NonNull GradeBean.DataBean item) {
        // Only the name is read; the group's nested list entries are not rendered by this binder.
        holder.titleView.setText(item.getName());
    }

    @NonNull
    @Override
    protected GradeTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_grade_title, parent, false);
        return new GradeTitleViewHolder(view);
    }


    static class GradeTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Resolved once in the constructor, so a rebind only updates the text.
         */
        TextView titleView;

        GradeTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }
}
