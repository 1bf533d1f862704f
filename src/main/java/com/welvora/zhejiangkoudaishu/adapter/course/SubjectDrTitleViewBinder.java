/*
 * Binds textbook title rows in the course catalog side panel. Only the row whose text equals 全部
 * reacts to taps. It posts a ChapterSelectEvent with empty values, which subscribers take as
 * dropping the chapter filter. All other title rows are display only.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.ChapterSelectEvent;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程目录侧栏：教材名标题，第一项"全部"点击后不按章节筛选
 */
public class SubjectDrTitleViewBinder extends ItemViewBinder<String, SubjectDrTitleViewBinder.TitleHolder> {
    /**
     * Compared with equals against the bound title, so the 全部 row must carry exactly this text.
     */
    private static final String ALL = "全部";

    @NonNull
    @Override
    protected TitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_subject_dr_title, parent, false);
        return new TitleHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleHolder holder, @NonNull String title) {
        holder.titleView.setText(title);
        if (ALL.equals(title)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty strings, not null, stand for "no chapter". SubjectDrContentViewBinder
                    // posts real grade and chapter values through the same event type.
                    EventBus.getDefault().post(new ChapterSelectEvent("", ""));
                }
            });
        } else {
            // Clearing the listener stops a recycled 全部 row from keeping its reset action after it
            // is rebound to a textbook title.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
        }
    }
}
