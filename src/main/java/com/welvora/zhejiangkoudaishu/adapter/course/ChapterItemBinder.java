/*
 * Binds one chapter row of the course directory list. Which controls it shows depends on static
 * state kept in VipCourseViDirFragment: joinStatus, currentTime and lockedPosition. The lesson
 * binder also writes lockedPosition, and the section binder reads it, so the order in which rows
 * are bound affects which row counts as the lock point. The action button opens VipAnswerH5UI with
 * either the task URL or the analysis URL.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.content.Context;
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
 * FileName: ChapterItemBinder
 * 课程目录章
 */

public class ChapterItemBinder extends ItemViewBinder<VipCourListBean.DataBean.DetailBean.ChapterBean, ChapterItemBinder.ChapterHolder> {
    /**
     * Course id that is forwarded to VipAnswerH5UI on every button click.
     */
    private String courseId;

    public ChapterItemBinder(String courseId) {
        this.courseId = courseId;
    }

    @NonNull
    @Override
    protected ChapterHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_cour_chapter, parent, false);
        return new ChapterHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ChapterHolder holder, @NonNull final VipCourListBean.DataBean.DetailBean.ChapterBean chapter) {
        final Context context = holder.itemView.getContext();

        // Only the row at layout position 1 hides its divider. Every other position shows it, so a
        // recycled holder always gets its visibility reset.
        if (holder.getLayoutPosition() == 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // When joinStatus is 0, both the button and the start-time row are hidden and no click
        // listener is attached in this bind.
        if (VipCourseViDirFragment.joinStatus == 0) {
            //未报名
            holder.actionButton.setVisibility(View.GONE);
            holder.startTimeLayout.setVisibility(View.GONE);
        } else {
            // start_time is a string parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException. A chapter whose start lies ahead of currentTime shows its
            // "开启时间：" date instead of the button.
            if (VipCourseViDirFragment.currentTime < Long.valueOf(chapter.getStart_time())) {
                // Integer.MAX_VALUE is the "no lock yet" sentinel. Only the first not-yet-started
                // row to be bound, whether chapter or lesson, records its position here.
                if(VipCourseViDirFragment.lockedPosition==Integer.MAX_VALUE) {
                    VipCourseViDirFragment.lockedPosition = holder.getLayoutPosition();
                }

                holder.startTimeLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                holder.startTimeText.setText("开启时间：".concat(DateUtils.timestampToDate(chapter.getStart_time())));
            } else {
                holder.startTimeLayout.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
            }

            // This position check runs after the time check and overrides it. For example, with
            // lockedPosition 5: row 7 hides both the button and the time row, row 5 hides only the
            // button, and row 3 shows the button labelled by is_finish.
            if (holder.getLayoutPosition() > VipCourseViDirFragment.lockedPosition) {
                holder.startTimeLayout.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
            } else if (holder.getLayoutPosition() == VipCourseViDirFragment.lockedPosition) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                if (chapter.getIs_finish() == 0) {
                    holder.actionButton.setText("开始答题");
                } else {
                    holder.actionButton.setText("查看解析");
                }
            }


            // The URL is chosen from is_finish at click time. The task URL gets an empty title,
            // and the analysis URL gets "题目分析".
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapter.getIs_finish() == 0) {
                        VipAnswerH5UI.start(context, chapter.getQuestion_task_url(), courseId, "");
                    } else {
                        VipAnswerH5UI.start(context, chapter.getQuestion_analysis_url(), courseId, "题目分析");
                    }
                }
            });
        }
        // A question count of 0 hides the button regardless of the steps above and shows the bare
        // name. With name "A" and 12 questions, the title reads "A（12）道".
        if (chapter.getQuestion_num() != 0) {
            holder.titleView.setText(String.format(Locale.getDefault(),
                    "%s（%d）道",
                    chapter.getName(), chapter.getQuestion_num()));
        } else {
            holder.actionButton.setVisibility(View.GONE);
            holder.titleView.setText(chapter.getName());
        }
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView titleView;
        TextView actionButton;
        LinearLayout startTimeLayout;
        TextView startTimeText;

        ChapterHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line);
            titleView = itemView.findViewById(R.id.tvTitle);
            actionButton = itemView.findViewById(R.id.tvBtn);
            startTimeLayout = itemView.findViewById(R.id.llStartTime);
            startTimeText = itemView.findViewById(R.id.tvTime);
        }
    }
}
