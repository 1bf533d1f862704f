/*
 * Binds the header card of a teaching index page from a TeachRecInfo.DataBean.InfoBean: image,
 * name, class name and description. onCreateViewHolder inflates item_teach_index_head into a
 * TeachIndexHeadHolder. onBindViewHolder casts the item and delegates to bindInfo. No click
 * handling is set, so the header is display only.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecInfo;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeachIndexHeadBinder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        TeachIndexHeadHolder indexHeadHolder = (TeachIndexHeadHolder) holder;
        TeachRecInfo.DataBean.InfoBean bean = (TeachRecInfo.DataBean.InfoBean) item;
        bindInfo(indexHeadHolder, bean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TeachIndexHeadHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_teach_index_head, parent, false);
        return new TeachIndexHeadHolder(view);
    }


    protected void bindInfo(@NonNull TeachIndexHeadHolder teachIndexHeadHolder, @NonNull TeachRecInfo.DataBean.InfoBean bean) {
        // R.mipmap.maozip is shown while the header image loads.
        GlideImageLoader.displayWithPlaceholder(teachIndexHeadHolder.itemView.getContext(), bean.getImage(), R.mipmap.maozip, teachIndexHeadHolder.imageView);
        teachIndexHeadHolder.nameView.setText(bean.getName());
        // The subject line shows the bean's class name as given, with no label prefix, unlike the
        // teacher binders.
        teachIndexHeadHolder.subjectView.setText(bean.getClass_name());
        teachIndexHeadHolder.descView.setText(bean.getDesc());

    }

    /**
     * The ids ivHead, tvName, tvSubject and tvDesc must exist in item_teach_index_head. Otherwise
     * the fields are null and bindInfo throws NullPointerException.
     */
    static class TeachIndexHeadHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        TextView subjectView;
        TextView descView;

        TeachIndexHeadHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ivHead);
            nameView = view.findViewById(R.id.tvName);
            subjectView = view.findViewById(R.id.tvSubject);
            descView = view.findViewById(R.id.tvDesc);
        }
    }
}
