/*
 * Binds personal practice records into rows: the subject as badge text and background, title,
 * time, correct rate with a percent sign and a correction line. Unlike PraxisViewBinder it reads
 * getCorrectNum as the correction count, has no mode, and sets no click handling.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfPracticeRecordBean;

import java.util.List;

/**
 * Description: 个人练习记录
 */

public class SelfPracticeRecordAdapter extends BaseQuickAdapter<SelfPracticeRecordBean.DataBean.RecordBean, BaseViewHolder> {


    public SelfPracticeRecordAdapter(int layoutResId, @Nullable List<SelfPracticeRecordBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfPracticeRecordBean.DataBean.RecordBean item) {
        bindRecord(helper,item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindRecord(BaseViewHolder holder, SelfPracticeRecordBean.DataBean.RecordBean recordBean) {
        final TextView tvClassify = holder.getView(R.id.tvClassify);
        final TextView tvTitle = holder.getView(R.id.tvTitle);
        final TextView tvTime = holder.getView(R.id.tvTime);
        final TextView tvOther = holder.getView(R.id.tvOther);
        final TextView tvAccuracy = holder.getView(R.id.tvAccuracy);
        tvClassify.setText(recordBean.getSubjectName());
        tvTitle.setText(recordBean.getTitle());
        tvTime.setText(recordBean.getCreateTime());
        // The rate is stored without its sign, so "85" displays as "85%".
        tvAccuracy.setText(recordBean.getCorrectRate() + "%");
        // The line is hidden only when the rate is exactly "100" and there are zero corrections.
        // "100.0" would not match, and getCorrectRate must be non-null.
        if (recordBean.getCorrectNum() == 0 && recordBean.getCorrectRate().equals("100")) {//全对
            tvOther.setVisibility(View.GONE);
        } else {
            tvOther.setVisibility(View.VISIBLE);
            // For example, a count of 0 with rate "60" shows "未订正", and a count of 2 shows "订正2次".
            if (recordBean.getCorrectNum() == 0) {//未订正
                tvOther.setText("未订正" );
            } else {
                tvOther.setText("订正"  + recordBean.getCorrectNum() + "次");
            }
        }
        // A null subject leaves the recycled badge background in place, while its text was already
        // set to null above. Names not listed fall back to icon_other.
        if (recordBean.getSubjectName() != null) {
            switch (recordBean.getSubjectName()) {
                case "数学":
                    tvClassify.setBackgroundResource(R.mipmap.icon_math);
                    break;
                case "物理":
                    tvClassify.setBackgroundResource(R.mipmap.icon_physics);
                    break;
                case "化学":
                    tvClassify.setBackgroundResource(R.mipmap.icon_chemistry);
                    break;
                case "生物":
                    tvClassify.setBackgroundResource(R.mipmap.icon_biology);
                    break;
                case "历史":
                    tvClassify.setBackgroundResource(R.mipmap.icon_history);
                    break;
                case "地理":
                    tvClassify.setBackgroundResource(R.mipmap.icon_geography);
                    break;
                case "政治":
                    tvClassify.setBackgroundResource(R.mipmap.icon_political);
                    break;
                case "语文":
                    tvClassify.setBackgroundResource(R.mipmap.icon_chinese);
                    break;
                case "英语":
                    tvClassify.setBackgroundResource(R.mipmap.icon_english);
                    break;
                case "思品":
                    tvClassify.setBackgroundResource(R.mipmap.icon_morality);
                    break;
                default:
                    tvClassify.setBackgroundResource(R.mipmap.icon_other);
                    break;
            }
        }
    }
}
