/*
 * Fills an answer-card list of AnswerCardBean cells through BaseQuickAdapter, where convert
 * forwards each item to bindAnswerCard. That method shows the card's code on a background colored
 * by its answer value, shows a correction-count label when the count is not 0, and makes the code
 * open TopicAnalyzeUI for the card's page URL and user id.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.VipErrorDetailBean;
import com.welvora.zhejiangkoudaishu.ui.practice.TopicAnalyzeUI;

import java.util.List;

public class VipAnswerAdapter extends BaseQuickAdapter<VipErrorDetailBean.DataBean.AnswerCardBean,
        BaseViewHolder> {
    public VipAnswerAdapter(int layoutResId, @Nullable List<VipErrorDetailBean.DataBean
            .AnswerCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipErrorDetailBean.DataBean.AnswerCardBean item) {
        bindAnswerCard(helper, item);
    }

    protected void bindAnswerCard(BaseViewHolder holder, final VipErrorDetailBean.DataBean.AnswerCardBean answerCard) {
        View itemView = holder.itemView;
        final Context context = itemView.getContext();

        TextView tvCorrect = holder.getView(R.id.tv_correct);
        // A count of 0 hides the label; otherwise a count of 3 reads 订正3次.
        if (answerCard.getUpdate_num() == 0) {
            tvCorrect.setVisibility(View.GONE);
        } else {
            tvCorrect.setVisibility(View.VISIBLE);
            tvCorrect.setText("订正".concat(String.valueOf(answerCard.getUpdate_num())).concat("次"));
        }

        TextView tvNumber = holder.getView(R.id.tv_number);
        tvNumber.setText(String.valueOf(answerCard.getCode()));
        // mutate gives this view its own drawable state, so recoloring one cell does not recolor
        // others built from the same background resource; the cast requires that background to be
        // a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tvNumber.getBackground().mutate();
        switch (answerCard.getAnswer()) {
            case 1:
                drawable.setColor(ContextCompat.getColor(context, R.color.c_87c6f7));
                break;
            case 2:
                drawable.setColor(ContextCompat.getColor(context, R.color.f_9b));
                break;
            case 0:
                drawable.setColor(ContextCompat.getColor(context, R.color.line2));
                break;
        }
        // The listener is set on every bind so a reused cell opens the card it currently shows.
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicAnalyzeUI.launch(context, answerCard.getPage_url()
                        , answerCard.getUserId(),4);
            }
        });
    }
}
