/*
 * Binds chapter rows in the course catalog side panel. Tapping a row posts a ChapterSelectEvent to
 * the default EventBus, carrying the row's getNj value and chapter name. The binder holds no state
 * of its own; the subscribers to ChapterSelectEvent decide how the list is filtered.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.CourseListBean;
import com.welvora.zhejiangkoudaishu.event.ChapterSelectEvent;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程目录侧栏：章节，点击按年级和章节筛选课程
 */
public class SubjectDrContentViewBinder extends ItemViewBinder<CourseListBean.DataBean.ListBean, SubjectDrContentViewBinder.ContentHolder> {
    @NonNull
    @Override
    protected ContentHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_subject_dr_content, parent, false);
        return new ContentHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContentHolder holder, @NonNull final CourseListBean.DataBean.ListBean chapter) {
        holder.contentView.setText(chapter.getChapterName());
        // The listener is replaced on each bind, so a recycled row posts the chapter it now shows.
        // The chapter is captured through the final parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting returns nothing and needs no subscriber. If nothing is registered for
                // ChapterSelectEvent, the tap has no effect.
                EventBus.getDefault().post(new ChapterSelectEvent(chapter.getNj(), chapter.getChapterName()));
            }
        });
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        ContentHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content_tv);
        }
    }
}
