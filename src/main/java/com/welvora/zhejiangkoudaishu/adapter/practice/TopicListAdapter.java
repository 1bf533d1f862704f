/*
 * Shows the question numbers and marks those already answered. convert passes each TopicParams to
 * bindTopic, which writes the number and styles it by whether an answer string is present.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.TopicParams;

import java.util.List;

/**
 * Description:题号列表
 */

public class TopicListAdapter extends BaseQuickAdapter<TopicParams, BaseViewHolder> {


    public TopicListAdapter(int layoutResId, @Nullable List<TopicParams> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicParams item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder holder, TopicParams topicParams) {
        TextView textView = holder.getView(R.id.tv_number);
        textView.setText(String.valueOf(topicParams.getNum()));
        // getAnswer must be non-null, and any non-empty answer counts as answered.
        if (!topicParams.getAnswer().isEmpty()) {//作答过
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_textcircle_org));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.white));
        } else {
            // Both branches set background and colour, so a recycled answered row is reset when it
            // is bound to an unanswered topic.
            textView.setBackground(null);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
        }
    }
}
