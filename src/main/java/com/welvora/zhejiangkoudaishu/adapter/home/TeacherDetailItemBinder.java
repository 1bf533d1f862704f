/*
 * Binds a teacher's detail card from a TeacherBean: avatar, name, subject and description, each
 * text placed after a fixed label. onCreateViewHolder inflates item_organization_teacher_detail
 * into a TeacherDetailHolder. onBindViewHolder casts the item and delegates to bindTeacher. Unlike
 * TeacherItemBinder, the card sets no click listener.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeacherDetailItemBinder extends ItemViewBinder {

    /**
     * Replaced with the current item view's context on every bind; nothing else in this class
     * reads it.
     */
    public Context context;


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        TeacherDetailHolder detailHolder = (TeacherDetailHolder) holder;
        TeacherBean teacherBean = (TeacherBean) item;
        bindTeacher(detailHolder, teacherBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TeacherDetailHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_organization_teacher_detail, parent, false);
        TeacherDetailHolder detailHolder = new TeacherDetailHolder(view);

        return detailHolder;
    }


    protected void bindTeacher(@NonNull TeacherDetailHolder detailHolder, @NonNull TeacherBean teacherBean) {
        context = detailHolder.itemView.getContext();
        // R.mipmap.maozi is shown while the avatar loads.
        GlideImageLoader.displayWithPlaceholder(context, teacherBean.getAvatar_path(), R.mipmap.maozi, detailHolder.avatarView);
        detailHolder.nameView.setText(teacherBean.getName());
        // String.concat needs non-null text, so a null class name or description from the bean
        // throws NullPointerException here.
        detailHolder.subjectView.setText("学科：".concat(teacherBean.getClass_name()));
        detailHolder.descView.setText("简介：".concat(teacherBean.getDesc()));
    }


    static class TeacherDetailHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subjectView;
        TextView descView;

        public TeacherDetailHolder(View view){
            super(view);
            avatarView=view.findViewById(R.id.image);
            nameView=view.findViewById(R.id.tv_name);
            subjectView=view.findViewById(R.id.tv_subject);
            descView=view.findViewById(R.id.tv_desc);
        }
    }

}
