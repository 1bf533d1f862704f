/*
 * Binds the header of a course catalog list. Normally it shows the cover, title and teacher name
 * from the catalog bean. For type 1 with a bound title, it shows the title and image of the video
 * now playing, plus a share button. The hosting code supplies this state through setType and
 * bindHeader before the header is bound. These values sit in fields shared by every bind, so a
 * change appears only after the list rebinds the header. The share action sends a plain-text
 * intent through the system chooser, started from the fragment.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoCatalogBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程目录头部：课程封面、名称、讲师；单课（type==1）时显示正在播放的视频并可分享
 */
public class CourseViDirHeadViewBinder extends ItemViewBinder<CourseVideoCatalogBean, CourseViDirHeadViewBinder.HeadHolder> {
    private Fragment fragment;
    private String courseId;
    /**
     * Only type 1 lets the values from bindHeader replace the catalog's title and cover.
     */
    private int type;
    private String shareUrl;
    private String title;
    private String image;

    public CourseViDirHeadViewBinder(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 头部信息绑定为正在播放的视频
     */
    public void bindHeader(String shareUrl, String title, String image) {
        // An empty title keeps the header on catalog data even when type is 1. A non-empty title
        // with an empty shareUrl shows the video but hides sharing.
        this.shareUrl = shareUrl;
        this.title = title;
        this.image = image;
    }

    @NonNull
    @Override
    protected HeadHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_course_dir_head, parent, false);
        return new HeadHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeadHolder holder, @NonNull CourseVideoCatalogBean catalog) {
        // playing needs both type 1 and a non-empty title. For example, type 1 with a title shows
        // that title and the bound image, while any other type always shows the name and image
        // from catalog.getData().
        boolean playing = type == 1 && !TextUtils.isEmpty(title);
        holder.titleView.setText(playing ? title : catalog.getData().getName());
        holder.authorView.setText(catalog.getData().getTeacher_name());
        // In playing mode the bound image is used even if it is empty. The loader receives
        // fragment.getActivity() as its context.
        GlideImageLoader.display(fragment.getActivity(), playing ? image : catalog.getData().getImage(), holder.coverView);
        if (playing && !TextUtils.isEmpty(shareUrl)) {
            holder.shareView.setVisibility(View.VISIBLE);
            holder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // title and shareUrl are read from the fields when the button is clicked, not
                    // when it is bound, so a later bindHeader call changes what an already bound
                    // button shares. The shared text is the title, a space, then the link.
                    intent.putExtra(Intent.EXTRA_TEXT, title + " " + shareUrl);
                    fragment.startActivity(Intent.createChooser(intent, "分享"));
                }
            });
        } else {
            // Hiding the button explicitly resets a recycled header that earlier showed it.
            holder.shareView.setVisibility(View.GONE);
        }
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView authorView;
        TextView shareView;

        HeadHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            authorView = itemView.findViewById(R.id.author_tv);
            shareView = itemView.findViewById(R.id.share_tv);
        }
    }
}
