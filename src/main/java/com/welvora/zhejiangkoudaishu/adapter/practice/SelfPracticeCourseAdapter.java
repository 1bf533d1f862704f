/*
 * Fills each course row with the course image, loaded through GlideImageLoader, and the course
 * name. convert hands every item to bindCourse, which is protected so a subclass can replace it.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfCourseListBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

/**
 * Description:个人练习课程列表
 */

public class SelfPracticeCourseAdapter extends BaseQuickAdapter<SelfCourseListBean.CourseBean, BaseViewHolder> {


    public SelfPracticeCourseAdapter(int layoutResId, @Nullable List<SelfCourseListBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfCourseListBean.CourseBean item) {
        bindCourse(helper, item);
    }

    protected void bindCourse(BaseViewHolder holder, SelfCourseListBean.CourseBean courseBean) {
        ImageView imageView = holder.getView(R.id.course_logo_imageView);
        TextView textView = holder.getView(R.id.course_name_textView);
        // The context comes from the row view, so the adapter needs none passed in.
        GlideImageLoader.display(holder.itemView.getContext(), courseBean.getImage(), imageView);
        textView.setText(courseBean.getName());
    }
}
