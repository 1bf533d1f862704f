/*
 * Shows practice records in a MultiType list and opens one when it is tapped. onCreateViewHolder
 * inflates item_praxises into a ViewHolder whose fields ButterKnife fills. onBindViewHolder passes
 * each PracticeBean to bindPraxis, which sets the title, time, coloured accuracy, a status line
 * and a subject badge, then attaches a click listener. The public model field is read both while
 * binding and at click time, and is passed with the bean's ids and URLs in a PracticeH5Params.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeH5Params;
import com.welvora.zhejiangkoudaishu.ui.practice.PracticeH5UI;
import com.welvora.zhejiangkoudaishu.ui.practice.PraxisResultUI;

import me.drakeet.multitype.ItemViewBinder;

public class PraxisViewBinder extends ItemViewBinder<PracticeBean, PraxisViewBinder.ViewHolder> {
    /**
     * Mode 2 hides the correction line on submitted records. Modes 1 and 2 route taps by submit
     * status, and any other value binds normally but a tap opens nothing.
     */
    public int model;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_praxises, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PracticeBean data) {
        bindPraxis(holder, data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassify)
        TextView tvClassify;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOther)
        TextView tvOther;
        @BindView(R.id.tvAccuracy)
        TextView tvAccuracy;
        @BindView(R.id.llAccuracy)
        LinearLayout llAccuracy;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through PraxisViewBinder$ViewHolder_ViewBinding, which
            // fails if a listed id is missing from the row.
            ButterKnife.bind(this, itemView);
        }

    }

    protected void bindPraxis(@NonNull ViewHolder holder, @NonNull final PracticeBean bean) {
        final Context context = holder.itemView.getContext();
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getCreate_time());
        // getRight_percentage must be non-null, since contains is called on it here and below.
        holder.tvAccuracy.setText(bean.getRight_percentage());
        // Any text containing "100" gets per_green and all other text gets org, so "100%" and
        // "85%" differ.
        holder.tvAccuracy.setTextColor(ContextCompat.getColor(context, bean.getRight_percentage().contains("100") ? R.color.per_green : R.color.org));
        // Status 0 hides accuracy and shows the question count, e.g. a question_num of 12 gives
        // "共12题".
        if (bean.getSubmit_status() == 0) {//没有提交
            holder.llAccuracy.setVisibility(View.GONE);
            holder.tvOther.setVisibility(View.VISIBLE);
            holder.tvOther.setText(String.format("共%s题", bean.getQuestion_num()));
        } else if (bean.getSubmit_status() == 1) {
            holder.llAccuracy.setVisibility(View.VISIBLE);
            // An update_num of 0 shows "未订正"; 3 gives "订正3次".
            holder.tvOther.setText(bean.getUpdate_num() == 0 ? "未订正" : String.format("订正%s次", bean.getUpdate_num()));
            // The line is hidden for a never-corrected, fully correct record or in mode 2. For
            // example, update_num 0 with "100%" hides it, while update_num 0 with "80%" shows
            // "未订正".
            holder.tvOther.setVisibility((bean.getUpdate_num() == 0 && bean.getRight_percentage().contains("100")) || model == 2 ? View.GONE : View.VISIBLE);
        }
        // A null stage name leaves the recycled badge background unchanged, and names not listed
        // get icon_other.
        if (bean.getStage_name() != null) {
            switch (bean.getStage_name()) {
                case "数学":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_math);
                    break;
                case "物理":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_physics);
                    break;
                case "化学":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_chemistry);
                    break;
                case "生物":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_biology);
                    break;
                case "历史":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_history);
                    break;
                case "地理":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_geography);
                    break;
                case "政治":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_political);
                    break;
                case "语文":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_chinese);
                    break;
                case "英语":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_english);
                    break;
                case "思品":
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_morality);
                    break;
                default:
                    holder.tvClassify.setBackgroundResource(R.mipmap.icon_other);
                    break;
            }
        }

        // model is read when the tap happens, so changing it after binding changes where the next
        // tap goes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PracticeH5Params params = new PracticeH5Params();
                // The bean's paper_id is passed to setPageId.
                params.setPageId(bean.getPaper_id());
                params.setId(bean.getId());
                params.setUser_id(bean.getUser_id());
                params.setGroup_id(bean.getGroup_id());
                params.setPage_url(bean.getPage_url());
                params.setShare_url(bean.getShare_url());
                params.setModel(model);
                params.setTitle(bean.getTitle());
                params.setSubmit_status(bean.getSubmit_status());
                params.setIs_master(bean.getIs_master());
                // Modes 1 and 2 route the same way: an unsubmitted record opens PracticeH5UI, and
                // a submitted one opens PraxisResultUI with params under the extra "params".
                switch (model) {
                    case 1:
                        if (bean.getSubmit_status() == 0) {
                            PracticeH5UI.start(context, params);
                        } else {
                            context.startActivity(new Intent(context, PraxisResultUI.class).putExtra("params", params));
                        }
                        break;
                    case 2:
                        if (bean.getSubmit_status() == 0) {
                            PracticeH5UI.start(context, params);
                        } else {
                            context.startActivity(new Intent(context, PraxisResultUI.class).putExtra("params", params));
                        }
                        break;
                }
            }
        });
    }


}
