/*
 * Binds a teacher row: avatar, name, subject, and a one-line description built from the teacher's
 * most recent video. A tap opens TeacherDetailUI for that teacher. Holder creation inflates
 * item_teacher and caches four views. bindData reruns on each bind and overwrites all of them plus
 * the click listener.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherListBean;
import com.welvora.zhejiangkoudaishu.ui.classify.TeacherDetailUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeacherListBinder extends ItemViewBinder<TeacherListBean.DataBean, TeacherListBinder.TeacherListHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TeacherListHolder holder, @NonNull TeacherListBean.DataBean item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected TeacherListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TeacherListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_teacher, parent, false);
        return new TeacherListHolder(root);
    }

    protected void bindData(@NonNull TeacherListHolder holder, @NonNull TeacherListBean.DataBean item) {
        final Context context = holder.itemView.getContext();
        // maozi shows as the placeholder while the avatar loads.
        GlideImageLoader.displayWithPlaceholder(context, item.getImage(), R.mipmap.maozi,
                holder.avatar);
        holder.name.setText(item.getName());
        holder.subject.setText(item.getSubjectName());

        // With no flag, the description is the title alone. With a flag, the flag goes in brackets
        // in front; for example, flag "A" and title "B" give "【A】B". getRecentVideoVo is called up
        // to three times here, so it must return non-null.
        if (TextUtils.isEmpty(item.getRecentVideoVo().getFlag())) {
            holder.desc.setText(item.getRecentVideoVo().getTitle());
        } else {
            holder.desc.setText(String.format("【%s】%s",
                    item.getRecentVideoVo().getFlag(),
                    item.getRecentVideoVo().getTitle()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The teacher id comes from the item captured at this bind, so a recycled row
                // opens the teacher it currently shows.
                TeacherDetailUI.launch(context,item.getTeacherId());

            }
        });
    }

    static class TeacherListHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView subject;
        TextView desc;

        public TeacherListHolder(View root) {
            super(root);
            avatar = root.findViewById(R.id.image);
            name = root.findViewById(R.id.tvName);
            subject = root.findViewById(R.id.tvSubject);
            desc = root.findViewById(R.id.tvDesc);
        }
    }
}
