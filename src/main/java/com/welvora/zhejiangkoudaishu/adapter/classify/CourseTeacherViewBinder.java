/*
 * Binds CourseTeacherBean items in a multitype RecyclerView list to teacher cards with avatar,
 * name and subject, and opens the teacher's detail screen on tap. The library first calls
 * onCreateViewHolder, which inflates item_course_teacher into a TeacherViewHolder. It then calls
 * onBindViewHolder, which casts both arguments and hands them to bindTeacher. The binder is
 * declared with raw types, so registering it for any other item class fails with a
 * ClassCastException at bind time.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherBean;
import com.welvora.zhejiangkoudaishu.ui.classify.TeacherDetailUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

/**
 * 任课老师viewBinder
 */

public class CourseTeacherViewBinder extends me.drakeet.multitype.ItemViewBinder {
    /**
     * Set from the bound row's view on every bind, and read by the click listener when a tap
     * happens.
     */
    Context context;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the holder came from createViewHolder and the item is a
        // CourseTeacherBean.
        bindTeacher((TeacherViewHolder) holder, (CourseTeacherBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected TeacherViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // Passing the parent with attach set to false lets the root take the parent's layout
        // params while RecyclerView does the attaching itself.
        View root = inflater.inflate(R.layout.item_course_teacher, parent, false);
        TeacherViewHolder holder = new TeacherViewHolder(root);
        return holder;
    }

    protected void bindTeacher(@NonNull TeacherViewHolder holder, @NonNull final CourseTeacherBean teacher) {
        this.context = holder.itemView.getContext();
        // The maozi image shows until the avatar loads.
        GlideImageLoader.displayWithPlaceholder(context,
                teacher.getImage(), R.mipmap.maozi, holder.avatarView);
        // The name shows as the surname followed by "老师", and the subject is wrapped in
        // parentheses, as in "(Math)".
        holder.nameView.setText(teacher.getSurname().concat("老师"));
        holder.subjectView.setText("(" + teacher.getSubject_name() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherDetailUI.launch(context, teacher.getUser_id());
            }
        });
    }

    /**
     * Looks up the three child views once per holder, so binding only sets content.
     */
    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView subjectView;
        ImageView avatarView;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            subjectView = itemView.findViewById(R.id.tv_subject);
            avatarView = itemView.findViewById(R.id.cv_head);
        }
    }

}
