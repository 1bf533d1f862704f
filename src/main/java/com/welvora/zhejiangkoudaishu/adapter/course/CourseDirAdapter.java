/*
 * Binds one chapter row of a course directory list for the MultiType library's RecyclerView
 * adapter, in one of two click modes picked by itemType. In both modes the title is numbered from
 * the holder's layout position, and a VIP icon is shown when the price is above zero. In mode 0, a
 * click must pass two login checks; it then either opens the video screen or only posts a NameFlag
 * event, depending on the video's expire value. In mode 1, a click reports a chapter index to a
 * listener, and each row is coloured by its play state. itemType is read at bind time, while
 * courseId and the chapter listener are read when a row is clicked.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.event.NameFlag;
import com.welvora.zhejiangkoudaishu.ui.course.CourseVideoUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class CourseDirAdapter extends ItemViewBinder {
    private String courseId;
    /**
     * Click mode for every row bound by this binder: 0 or 1, as in the note below. Any other value
     * binds the title and VIP icon but sets no new click listener.
     */
    private int itemType;
    /**
     * 0 点击打开课程视频
     * 1 点击回调章节位置，并显示播放状态
     */

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts are unchecked, so the binder must be registered only for VideoData items,
        // and its holders come from inflateViewHolder.
        bindVideoHolder((DirViewHolder) holder, (CourseVideoListBean.DataBean.VideoData) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected DirViewHolder inflateViewHolder(
        @NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_course_dir, root, false);
        return new DirViewHolder(view);
    }

    protected void bindVideoHolder(@NonNull DirViewHolder holder,
                                   @NonNull final CourseVideoListBean.DataBean.VideoData videoData) {
        final Context context = holder.itemView.getContext();
        // Numbers the title by layout position; for example, a row at position 3 titled "Intro"
        // shows "3.Intro".
        holder.titleView.setText(holder.getLayoutPosition() + "." + videoData.getTitle());
        // Only a price above zero shows the VIP icon; a zero price uses GONE, so the icon's space
        // is freed.
        holder.vipView.setVisibility(videoData.getPrice() > 0 ? View.VISIBLE : View.GONE);

        switch (itemType) {
            case 0: {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The UserUtils check runs first and sends the user to login. If the
                        // second, AccountUtils, check then fails, the click is silently ignored.
                        if (!UserUtils.isLoggedIn()) {
                            UserUtils.gotoLogin(context);
                            return;
                        }
                        if (!AccountUtils.isLoggedIn()) {
                            return;
                        }
                        // Only an expire value of exactly "1" opens the video screen, using this
                        // video's id and the course id set through setCourseId. Any other value,
                        // including null, only posts the event with true.
                        if ("1".equals(videoData.getExpire())) {
                            CourseVideoUI.start(context, videoData.getId(), courseId);
                            EventBus.getDefault().post(new NameFlag(videoData.getImage(), false));
                        } else {
                            EventBus.getDefault().post(new NameFlag(videoData.getImage(), true));
                        }
                    }
                });
            }
            break;
            case 1: {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserUtils.isLoggedIn()) {
                            UserUtils.gotoLogin(context);
                            return;
                        }
                        // Reports a zero-based index one below the number shown in the title; for
                        // example, the row titled "3.Intro" reports 2.
                        chapterClickListener.onChapterClick(holder.getLayoutPosition() - 1);
                    }
                });

                // Both branches set the icon and colour, so a recycled row never keeps another
                // row's playing highlight.
                if (videoData.isPlay()) {
                    holder.playView.setBackgroundResource(R.mipmap.icon_vedio_ing);
                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.org));
                } else {
                    holder.playView.setBackgroundResource(R.mipmap.icon_vedio_default);
                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.grey2));
                }
            }
            break;
        }
    }

    /**
     * Holds the three child views, looked up once per inflated row.
     */
    static class DirViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView vipView;
        private ImageView playView;

        DirViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            vipView = itemView.findViewById(R.id.ivVip);
            playView = itemView.findViewById(R.id.ivPlay);
        }
    }

    /**
     * Receiver for mode 1 clicks, set through setOnClickListener and read at click time.
     */
    OnChapterClickListener chapterClickListener;

    public interface OnChapterClickListener {
        void onChapterClick(int position);
    }

    public void setOnClickListener(OnChapterClickListener listener) {
        this.chapterClickListener = listener;
    }
}
