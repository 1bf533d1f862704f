/*
 * Renders a placeholder row whose image and message come from a TeachVideoEmptyBean.
 * onCreateViewHolder inflates item_teach_video_empty and caches the image and text views. Each
 * bind copies the bean's drawable resource and title into them. The row has no click handling.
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
import com.welvora.zhejiangkoudaishu.beans.home.TeachVideoEmptyBean;

import me.drakeet.multitype.ItemViewBinder;

public class TeachVideoEmptyBinder extends ItemViewBinder<TeachVideoEmptyBean, TeachVideoEmptyBinder.TeachVideoEmptyHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TeachVideoEmptyHolder holder, @NonNull TeachVideoEmptyBean item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    protected TeachVideoEmptyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TeachVideoEmptyHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_teach_video_empty, parent, false);
        return new TeachVideoEmptyHolder(root);
    }

    protected void bindData(@NonNull TeachVideoEmptyHolder holder, @NonNull TeachVideoEmptyBean item) {
        // The resource is set as the view's background rather than its image source, so it
        // stretches to the view's bounds. getIvRes must return a valid drawable resource id.
        holder.image.setBackgroundResource(item.getIvRes());
        holder.title.setText(item.getTitle());
    }

    /**
     * Holds the two views looked up once from the inflated row. bindData overwrites both on every
     * bind.
     */
    static class TeachVideoEmptyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        TeachVideoEmptyHolder(View root) {
            super(root);
            image = root.findViewById(R.id.image);
            title = root.findViewById(R.id.tvContent);
        }
    }
}
