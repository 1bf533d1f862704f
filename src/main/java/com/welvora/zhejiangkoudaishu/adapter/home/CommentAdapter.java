/*
 * Fills comment rows with teacher name, reply text, video name, time and an optional teacher
 * photo. It also lets callers add a page of comments or empty the list, and each of these redraws
 * all rows.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.CommentBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBeanX.DataBean, BaseViewHolder> {

    private List<CommentBean.DataBeanX.DataBean> items;

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // Keeps the list returned by getData() at construction, so appendItems and clearItems
        // change that list.
        items = getData();
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean.DataBeanX.DataBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, CommentBean.DataBeanX.DataBean item) {
        holder.setText(R.id.teacher_name, item.getTeacher_name());
        holder.setText(R.id.content, item.getReply());
        holder.setText(R.id.video, item.getVideo_name());
        holder.setText(R.id.time, item.getCreate_time());
        ImageView photo = holder.getView(R.id.photo);
        // The photo is loaded only when the teacher image is non-empty. Otherwise nothing is
        // written to the view, so a recycled row keeps the picture it had before.
        if (null != item.getTeacher_image() && !TextUtils.isEmpty(item.getTeacher_image())) {
            GlideImageLoader.displayWithPlaceholder(photo.getContext(), item.getTeacher_image(), R.mipmap.maozi, photo);
        }
        // Forces the row height to wrap_content on every bind, whatever the inflated layout set.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void appendItems(List<CommentBean.DataBeanX.DataBean> newItems) {
        // Appends after the existing comments and then refreshes every row, not just the new ones.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
