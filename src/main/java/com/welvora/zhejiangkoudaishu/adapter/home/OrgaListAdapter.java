/*
 * Lists organizations with an avatar, name, description, course count and teacher count. Tapping a
 * row opens that organization's page, passing its name and user id.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.ui.home.OrganizationUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

public class OrgaListAdapter extends BaseQuickAdapter<OrgSearchBean.DataBean.ListBean, BaseViewHolder> {

    public OrgaListAdapter(int layoutResId, @Nullable List<OrgSearchBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgSearchBean.DataBean.ListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, final OrgSearchBean.DataBean.ListBean item) {
        final Context context = holder.itemView.getContext();
        // R.mipmap.jigou is shown until the avatar loads.
        GlideImageLoader.displayWithPlaceholder(context, item.getAvatar_path(), R.mipmap.jigou, holder.getView(R.id.image));
        // getDesc() must not be null, since String.concat throws on a null argument. The counts
        // are spliced into fixed labels, for example a course count of 3 gives "课程3个".
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_desc, "简介：".concat(item.getDesc()))
                .setText(R.id.tv_course_num, "课程" + item.getCourse_count() + "个")
                .setText(R.id.tv_teacher_num, "老师" + item.getTeacher_count() + "名");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is final so this listener can read it when tapped.
                OrganizationUI.start(context, item.getName(), item.getUser_id());
            }
        });
    }
}
