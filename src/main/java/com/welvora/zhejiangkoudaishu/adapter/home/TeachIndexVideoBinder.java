/*
 * Binds video or course entries from TeachRecVideo on a teaching index list. The screen a click
 * opens is chosen from a binder-wide displayMode. bindVideo loads the rounded cover, sets the
 * title and class name, sets the price through CoursePayTagHelper, and installs a click listener.
 * That listener reads displayMode and the shared context field at click time, so calling
 * setDisplayMode after binding changes where already-bound rows go.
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
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecVideo;
import com.welvora.zhejiangkoudaishu.ui.course.CourseUI;
import com.welvora.zhejiangkoudaishu.ui.course.SingleVideoUI;
import com.welvora.zhejiangkoudaishu.utils.CoursePayTagHelper;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TeachIndexVideoBinder extends ItemViewBinder {
    /**
     * Overwritten on every bind with the bound item view's context. Click handlers read it later,
     * so they use the context from the most recent bind.
     */
    public Context context;
    /**
     * 1 routes clicks to CourseUI and 2, the default, to SingleVideoUI; any other value makes
     * clicks do nothing.
     */
    private int displayMode = 2;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        TeachIndexVideoHolder videoHolder = (TeachIndexVideoHolder) holder;
        TeachRecVideo.DataBean.ListBean itemBean = (TeachRecVideo.DataBean.ListBean) item;
        bindVideo(videoHolder, itemBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @NonNull
    protected TeachIndexVideoHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_teach_index, parent, false);
        TeachIndexVideoHolder videoHolder = new TeachIndexVideoHolder(view);
        return videoHolder;
    }


    protected void bindVideo(@NonNull TeachIndexVideoHolder videoHolder, @NonNull final TeachRecVideo.DataBean.ListBean bean) {
        context = videoHolder.itemView.getContext();
        GlideImageLoader.displayRounded(context, bean.getImage(), videoHolder.backgroundView);

        videoHolder.titleView.setText(bean.getName());
        videoHolder.subjectView.setText(bean.getClass_name());
        // A null or empty price gives 0, and "9.9" gives 9.9. Non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        double price = !TextUtils.isEmpty(bean.getPrice()) ? Double.parseDouble(bean.getPrice()) : 0;
        // Passes the pay type and the parsed price to CoursePayTagHelper, which fills priceView
        // and iconView.
        CoursePayTagHelper.setPrice(bean.getAllow_pay_type(), price, videoHolder.priceView, videoHolder.iconView);
        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //课程
                if (getDisplayMode() == 1) {
                    CourseUI.start(context, bean.getId());
                } else if (getDisplayMode() == 2) {
                    //单个视频
                    SingleVideoUI.start(context, bean.getId());
                }
            }
        });
    }

    /**
     * Caches the five child views of item_teach_index, so bindVideo can fill them without lookups
     * on each bind.
     */
    static class TeachIndexVideoHolder extends RecyclerView.ViewHolder {
        ImageView backgroundView;
        TextView titleView;
        TextView subjectView;
        TextView priceView;
        ImageView iconView;

        public TeachIndexVideoHolder(View view) {
            super(view);
            backgroundView = view.findViewById(R.id.xv_bg);
            titleView = view.findViewById(R.id.tv_title);
            subjectView = view.findViewById(R.id.tv_subject);
            priceView = view.findViewById(R.id.tv_price);
            iconView = view.findViewById(R.id.ivIcon);
        }

    }

}
