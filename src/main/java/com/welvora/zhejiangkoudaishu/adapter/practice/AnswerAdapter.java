/*
 * Renders answer-card cells of a practice result: a question number on a tinted circle, plus a
 * correction count when there is one. convert casts every item to AnswerCardBean and delegates to
 * bindAnswerCard, so the list must hold only that type.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeResultBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAnswerCard(helper, (PracticeResultBean.DataBean.AnswerCardBean) item);
    }

    public AnswerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindAnswerCard(BaseViewHolder holder, PracticeResultBean.DataBean.AnswerCardBean data) {
        TextView tvCorrect = holder.getView(R.id.tv_correct);
        // A count of 0 hides the badge; any other count shows e.g. "订正2次" for 2. Visibility is set
        // in both branches because a recycled view keeps the state of its last item.
        if (data.getUpdate_num() == 0) {
            tvCorrect.setVisibility(View.GONE);
        } else {
            tvCorrect.setVisibility(View.VISIBLE);
            tvCorrect.setText("订正".concat(String.valueOf(data.getUpdate_num())).concat("次"));
        }

        TextView tvNumber = holder.getView(R.id.tv_number);
        tvNumber.setText(String.valueOf(data.getCode()));
        // mutate() gives this view its own copy of the drawable, so recoloring one cell does not
        // tint others that share the background resource.
        GradientDrawable bgDrawable = (GradientDrawable) tvNumber.getBackground().mutate();
        // background color depends on the answer state
        switch (data.getAnswer()) {
            // Codes 0, 2 and 1 map to line2, f_9b and c_87c6f7; any other code keeps the color the
            // drawable had from its last use.
            case 0:
                bgDrawable.setColor(ContextCompat.getColor(tvNumber.getContext(), R.color.line2));
                break;
            case 2:
                bgDrawable.setColor(ContextCompat.getColor(tvNumber.getContext(), R.color.f_9b));
                break;
            case 1:
                bgDrawable.setColor(ContextCompat.getColor(tvNumber.getContext(), R.color.c_87c6f7));
                break;
        }

    }
}
