/*
 * Binds the final-test row of the course directory. Based on joinStatus and currentTime from
 * VipCourseViDirFragment, it shows either the start date or an action button that opens
 * VipAnswerH5UI with the task or analysis URL, chosen by is_finish. It does not touch
 * lockedPosition, so rows above or below it do not change its state. A question count of 0
 * overrides everything above it by hiding the button and clearing the title.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean;
import com.welvora.zhejiangkoudaishu.ui.course.VipAnswerH5UI;
import com.welvora.zhejiangkoudaishu.ui.fragment.VipCourseViDirFragment;
import com.welvora.zhejiangkoudaishu.utils.DateUtils;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

/**
 * FileName: TerminalTestItemBinder
 * 课程目录期末测试
 */

public class TerminalTestItemBinder extends ItemViewBinder<VipCourListBean.DataBean.DetailBean.QuestionTestTerminalBean, TerminalTestItemBinder.TerminalTestHolder> {
    /**
     * Course id forwarded to VipAnswerH5UI on each button click.
     */
    private String courseId;
    public  TerminalTestItemBinder(String courseId) {
        this.courseId = courseId;

    }

    @NonNull
    @Override
    protected TerminalTestHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_cour_test, parent, false);
        return new TerminalTestHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TerminalTestHolder holder, @NonNull final VipCourListBean.DataBean.DetailBean.QuestionTestTerminalBean bean) {
        // The title is refreshed on every bind and is cleared later if the bean has no questions.
        holder.titleView.setText(bean.getQuestion_name());
        // When not joined, both the button and the start-time row are hidden and no click listener
        // is attached.
        if (VipCourseViDirFragment.joinStatus == 0) {
            //未报名
            holder.actionButton.setVisibility(View.GONE);
            holder.startTimeLayout.setVisibility(View.GONE);
        } else {
            // start_time must parse as a long, or Long.valueOf throws. A start later than
            // currentTime shows the bare date and hides the button.
            if (VipCourseViDirFragment.currentTime < Long.valueOf(bean.getStart_time())) {
                holder.startTimeLayout.setVisibility(View.VISIBLE);
                holder.startTimeText.setText( DateUtils.timestampToDate(bean.getStart_time()));
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.startTimeLayout.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
            }

            // The label is chosen even while the button is hidden, so a rebind after the start
            // time shows the right text.
            if (bean.getIs_finish() == 0) {
                holder.actionButton.setText("开始答题");
            } else {
                holder.actionButton.setText("查看解析");
            }

            // The URL is selected at click time. Unfinished tests open the task URL with an empty
            // title; finished ones open the analysis URL titled "题目分析".
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIs_finish() == 0) {
                        VipAnswerH5UI.start(holder.itemView.getContext(), bean.getQuestion_task_url(), courseId, "");
                    } else {
                        VipAnswerH5UI.start(holder.itemView.getContext(), bean.getQuestion_analysis_url(), courseId, "题目分析");
                    }
                }
            });
        }
        // With 15 questions the count reads "（15）道".
        if (bean.getQuestion_num() != 0) {
            holder.countView.setText(String.format(Locale.getDefault(),
                    "（%d）道", bean.getQuestion_num()));
        } else {
            // A count of 0 hides the button even after the steps above made it visible, and clears
            // the title. The count view keeps its previous text.
            holder.actionButton.setVisibility(View.GONE);
            holder.titleView.setText("");
        }
    }

    static class TerminalTestHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        TextView actionButton;
        LinearLayout startTimeLayout;
        TextView startTimeText;

        TerminalTestHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            countView = itemView.findViewById(R.id.tvCount);
            actionButton = itemView.findViewById(R.id.tvBtn);
            startTimeLayout = itemView.findViewById(R.id.llStartTime);
            startTimeText = itemView.findViewById(R.id.tvTime);
        }

    }
}
