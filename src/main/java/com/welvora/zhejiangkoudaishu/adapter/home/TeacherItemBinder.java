/*
 * Binds a teacher row in an organization's teacher list from a TeacherBean and opens that
 * teacher's detail screen on tap. bindTeacher stores the item view's context in the shared context
 * field. It then fills the avatar, the name, and the subject and description after fixed labels,
 * and sets a click listener. The listener starts OrgaTeacherDetailUI with the teacher's id under
 * the "teacher_id" extra.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherBean;
import com.welvora.zhejiangkoudaishu.ui.home.OrgaTeacherDetailUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeacherItemBinder extends ItemViewBinder {

    /**
     * Shared by all rows and overwritten on each bind. The click listener reads it at click time,
     * so it starts the activity from whichever context was bound last.
     */
    public Context context;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        TeacherItemHolder teacherItemHolder = (TeacherItemHolder) holder;
        TeacherBean teacherBean = (TeacherBean) item;
        bindTeacher(teacherItemHolder, teacherBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TeacherItemHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_organization_teacher, parent, false);
        TeacherItemHolder teacherItemHolder = new TeacherItemHolder(view);

        return teacherItemHolder;
    }


    protected void bindTeacher(@NonNull TeacherItemHolder teacherItemHolder, @NonNull final TeacherBean teacherBean) {
        context = teacherItemHolder.itemView.getContext();
        // R.mipmap.maozi is shown while the avatar loads.
        GlideImageLoader.displayWithPlaceholder(context, teacherBean.getAvatar_path(), R.mipmap.maozi, teacherItemHolder.avatarView);
        teacherItemHolder.nameView.setText(teacherBean.getName());
        // String.concat needs non-null text, so a null class name or description from the bean
        // throws NullPointerException here.
        teacherItemHolder.subjectView.setText("学科：".concat(teacherBean.getClass_name()));
        teacherItemHolder.descView.setText("简介：".concat(teacherBean.getDesc()));

        teacherItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teacherBean is final so the listener captures this row's own teacher id; only
                // the context comes from the shared field.
                context.startActivity(new Intent(context, OrgaTeacherDetailUI.class).putExtra("teacher_id", teacherBean.getId()));
            }
        });
    }


    static class TeacherItemHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subjectView;
        TextView descView;

        public TeacherItemHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.image);
            nameView = view.findViewById(R.id.tv_name);
            subjectView = view.findViewById(R.id.tv_subject);
            descView = view.findViewById(R.id.tv_desc);
        }
    }


}
