/*
 * Renders one organization search result. onBindViewHolder casts the item to
 * OrgSearchBean.DataBean.ListBean and passes it, with an OrgSearchHolder, to bindOrg. bindOrg
 * fills the name, description, course count, teacher count and avatar. It then makes the whole row
 * open OrganizationUI with that organization's name and user id.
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
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.ui.home.OrganizationUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class OrgSearchResultBinder extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        OrgSearchHolder orgSearchHolder = (OrgSearchHolder) holder;
        OrgSearchBean.DataBean.ListBean listBean = (OrgSearchBean.DataBean.ListBean) item;
        bindOrg(orgSearchHolder, listBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected OrgSearchHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_result_organization, parent, false);
        OrgSearchHolder orgSearchHolder = new OrgSearchHolder(view);
        return orgSearchHolder;
    }


    protected void bindOrg(@NonNull OrgSearchHolder orgSearchHolder, @NonNull final OrgSearchBean.DataBean.ListBean listBean) {
        final Context context = orgSearchHolder.itemView.getContext();
        orgSearchHolder.titleView.setText(listBean.getName());
        // The description is put after a fixed label using String.concat, which throws
        // NullPointerException if getDesc returns null.
        orgSearchHolder.descView.setText("简介：".concat(listBean.getDesc()));
        // Built by string concatenation: a course count of 12 shows as "12" followed by the fixed
        // suffix.
        orgSearchHolder.courseNumView.setText(listBean.getCourse_count() + "课程");
        // The count fills the %d slot of the fixed pattern, so a teacher count of 5 appears as 5
        // inside that text.
        orgSearchHolder.teacherNumView.setText(String.format("老师%d名", listBean.getTeacher_count()));
        // R.mipmap.jigou is shown while avatar_path loads.
        GlideImageLoader.displayWithPlaceholder(orgSearchHolder.imageView.getContext(), listBean.getAvatar_path(), R.mipmap.jigou, orgSearchHolder.imageView);

        // listBean is final so the anonymous listener captures this row's own entry. The context
        // was read from the item view when the row was bound.
        orgSearchHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationUI.start(context, listBean.getName(), listBean.getUser_id());
            }

        });

    }


    static class OrgSearchHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView, descView, courseNumView, teacherNumView;

        public OrgSearchHolder(View rootNewsView) {
            super(rootNewsView);

            imageView = rootNewsView.findViewById(R.id.image);
            titleView = rootNewsView.findViewById(R.id.tv_title);
            descView = rootNewsView.findViewById(R.id.tv_desc);
            courseNumView = rootNewsView.findViewById(R.id.tv_course_num);
            teacherNumView = rootNewsView.findViewById(R.id.tv_teacher_num);
        }
    }
}
