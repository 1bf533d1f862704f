/*
 * Shows the summary row of an answer result: a count, the accuracy rate and the time used. Rows
 * are inflated from item_answer_info in createViewHolder, and onBindViewHolder passes the DataBean
 * to bindInfoItem, which writes the three values and colors the rate.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.AnswerBean;

import me.drakeet.multitype.ItemViewBinder;

public class AnswerInfoViewBinder extends ItemViewBinder<AnswerBean.DataBean, AnswerInfoViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AnswerBean.DataBean answer) {
        bindInfoItem(holder, answer);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_answer_info, parent, false);
        return new ViewHolder(root);
    }


    protected void bindInfoItem(@NonNull ViewHolder holder, @NonNull AnswerBean.DataBean answer) {
        final Context context = holder.itemView.getContext();
        holder.tvQuesNum.setText(String.valueOf(answer.getRightAnswerNum()));
        // selfRightRate must hold only an integer, since Integer.valueOf throws
        // NumberFormatException otherwise. 60 or more gives color c_36a3fa and anything lower
        // f06e6e; e.g. "75" shows "75%" in the first color and "59" shows "59%" in the second.
        if (Integer.valueOf(answer.getSelfRightRate()) >= 60) {
            holder.tvAccuracy.setTextColor(ContextCompat.getColor(context, R.color.c_36a3fa));
        } else {
            holder.tvAccuracy.setTextColor(ContextCompat.getColor(context, R.color.f06e6e));
        }
        holder.tvAccuracy.setText(answer.getSelfRightRate().concat("%"));
        // The time used is shown exactly as the bean gives it, with no formatting.
        holder.tvUseTime.setText(answer.getUseTime());
    }

    /**
     * The three fields are assigned by ButterKnife.bind in the constructor, so they are ready
     * before bindInfoItem runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ques_num)
        TextView tvQuesNum;
        @BindView(R.id.tv_accuracy)
        TextView tvAccuracy;
        @BindView(R.id.tv_use_time)
        TextView tvUseTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
