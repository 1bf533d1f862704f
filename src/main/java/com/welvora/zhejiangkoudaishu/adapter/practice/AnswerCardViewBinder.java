/*
 * Renders one answered question of an answer sheet as a numbered, colored circle that opens the
 * analysis screen for that question when tapped. In the multi-type list, onCreateViewHolder
 * inflates item_answer through createViewHolder, and onBindViewHolder passes the bean to
 * bindQuestionItem. The number shown comes from the row's position in the whole list, not from the
 * bean.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.AnswerBean;
import com.welvora.zhejiangkoudaishu.ui.practice.TopicAnalyzeUI;

import me.drakeet.multitype.ItemViewBinder;

public class AnswerCardViewBinder extends ItemViewBinder<AnswerBean.DataBean.AnswerQuestionVosBean, AnswerCardViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AnswerBean.DataBean.AnswerQuestionVosBean answer) {
        bindQuestionItem(holder, answer);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_answer, parent, false);
        return new ViewHolder(root);
    }


    protected void bindQuestionItem(@NonNull ViewHolder holder, @NonNull AnswerBean.DataBean.AnswerQuestionVosBean answer) {
        final Context context = holder.itemView.getContext();
        // This row type never shows the correction badge.
        holder.tvCorrect.setVisibility(View.GONE);
        // The label is layout position plus 1 minus 4, so the row at position 4 shows "1" and the
        // row at position 5 shows "2".
        holder.tvNumber.setText(String.valueOf(holder.getLayoutPosition() + 1 - 4));
        // Recoloring a mutated copy keeps the change to this row's background only.
        GradientDrawable bgDrawable = (GradientDrawable) holder.tvNumber.getBackground().mutate();
        // Values other than "", "Y" and "N" leave the fill as it was from the view's previous
        // item.
        switch (answer.getIsRight()) {
            case "":
                //未做
                bgDrawable.setColor(ContextCompat.getColor(context, R.color.line2));
                break;
            case "Y":
                //正确
                bgDrawable.setColor(ContextCompat.getColor(context, R.color.c_87c6f7));
                break;
            case "N":
                //错误
                bgDrawable.setColor(ContextCompat.getColor(context, R.color.f_9b));
                break;
        }
        holder.tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap opens the analysis screen with this question's url, the stored login
                // user id and the fixed value 4; context and answer are captured from this bind,
                // so a recycled row gets a fresh listener on its next bind.
                TopicAnalyzeUI.launch(context,answer.getUrl(), PrefsUtils.getString("userId"),4);
            }
        });
    }

    /**
     * Both fields are assigned by ButterKnife.bind in the constructor, before any bind call reads
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_correct)
        TextView tvCorrect;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
