/*
 * Binds one lesson row of the course directory, combining three things: the time lock, the clicked
 * selection and the playback history. A click stores the row position in a static field, saves
 * history through HistoryDbUtils, rebinds the whole adapter and posts a PlayStateEvent to switch
 * the video. Each bind then styles the row as playing or not: first by selection, then overridden
 * by the stored history for this course. The lock state uses the same static lockedPosition shared
 * with the chapter and section binders, and the disabling of rows past that position is applied
 * last so it wins over everything before it.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean;
import com.welvora.zhejiangkoudaishu.beans.course.VipVideoHistory;
import com.welvora.zhejiangkoudaishu.event.PlayStateEvent;
import com.welvora.zhejiangkoudaishu.ui.fragment.VipCourseViDirFragment;
import com.welvora.zhejiangkoudaishu.utils.DateUtils;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.HistoryDbUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * FileName: LessonItemBinder
 * 课程目录课
 */

public class LessonItemBinder extends ItemViewBinder<VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean.LessonBean, LessonItemBinder.LessonHolder> {


    private boolean flagged;
    /**
     * Static, so it is shared by every LessonItemBinder instance and outlives adapter rebuilds.
     * The value -1 means no row has been clicked, and it is compared against layout positions.
     */
    private static int selectedPosition = -1;
    private int previousPosition = -1;
    private String courseId;

    public LessonItemBinder(String courseId) {
        this.courseId = courseId;
    }

    @NonNull
    @Override
    protected LessonHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_cour_period, parent, false);
        return new LessonHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull final LessonHolder holder, @NonNull final VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean.LessonBean lesson) {
        final Context context = holder.itemView.getContext();

        holder.titleView.setText(lesson.getName());
        // The start-time text is filled on every bind, even though the branches below may hide it.
        holder.startTimeText.setText("开启时间：".concat(DateUtils.timestampToDate(lesson.getStart_time())));


        // When the user has not joined, the row is greyed with color dc, disabled and returns
        // early. No click listener or playing style is applied.
        if (VipCourseViDirFragment.joinStatus == 0) {
            //未报名
            holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dc));
            holder.itemLayout.setEnabled(false);
            holder.startTimeText.setVisibility(View.GONE);

            return;
        }

        // Same rule as chapters: a lesson whose start lies after currentTime is locked, and the
        // first such row bound claims lockedPosition while it still holds Integer.MAX_VALUE.
        if (VipCourseViDirFragment.currentTime < Long.valueOf(lesson.getStart_time())) {
            if (VipCourseViDirFragment.lockedPosition == Integer.MAX_VALUE) {
                VipCourseViDirFragment.lockedPosition = holder.getLayoutPosition();
            }
            setLessonLocked(context, holder, true);
        } else {
            setLessonLocked(context, holder, false);
        }

        // The position is read from the holder at click time, not at bind time, so it matches the
        // row actually tapped.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();

                HistoryDbUtils.saveVipHistory(courseId, lesson.getId());

                // A full refresh is needed so the previously selected row rebinds without the play
                // icon and the new one gains it.
                getAdapter().notifyDataSetChanged();

                //视频点击切换
                EventBus.getDefault().post(new PlayStateEvent("", lesson.getId(), true));
            }
        });


        // Only the play icon stays tied to the selection. The title styling set here can still be
        // replaced by the history loop below.
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.playIcon.setVisibility(View.VISIBLE);
            setPlayingState(context, holder, true, lesson);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            setPlayingState(context, holder, false, lesson);
        }

        // The loop resets the style to not-playing for each history record that does not match,
        // and stops at the first match, styling it as playing. For a non-empty history the final
        // style therefore depends on this lesson's id being recorded. A matching row posts a
        // PlayStateEvent with false on every bind.
        List<VipVideoHistory> histories = HistoryDbUtils.getVipHistories(courseId);
        if (AccountUtils.isNotEmpty(histories)) {
            for (VipVideoHistory history : histories) {
                if (history.getVipLessonId().equals(lesson.getId())) {
                    setPlayingState(context, holder, true, lesson);
                    EventBus.getDefault().post(new PlayStateEvent("", lesson.getId(), false));
                    break;
                } else {
                    setPlayingState(context, holder, false, lesson);
                }
            }
        }


        // Applied last so it overrides both the lock and the playing styles. When lockedPosition
        // is still Integer.MAX_VALUE, no row passes the position test.
        if (holder.getLayoutPosition() > VipCourseViDirFragment.lockedPosition||VipCourseViDirFragment.joinStatus==0) {
            holder.itemLayout.setEnabled(false);
            holder.startTimeText.setVisibility(View.GONE);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dc));
            holder.statusIcon.setBackgroundResource(R.mipmap.icon_branch_disalbe);
        }
    }

    /**
     * Rewrites the title on each call, so it replaces the plain name set at the top of the bind.
     * Playing rows get the "正在播放 " prefix, a yellow icon, 13 units converted to px and the org
     * color; other rows get 12 units and the hint color.
     */
    private void setPlayingState(Context context, LessonHolder holder, boolean isCurrentPlay, VipCourListBean.DataBean.DetailBean.ChapterBean.SectionBean.LessonBean lesson) {
        if (isCurrentPlay) {
            holder.titleView.setText("正在播放 ".concat(lesson.getName()));
            holder.statusIcon.setBackgroundResource(R.mipmap.icon_branch_yellow);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPx(context, 13.0F));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.org));
        } else {
            holder.titleView.setText(lesson.getName());
            holder.statusIcon.setBackgroundResource(R.mipmap.icon_branch);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPx(context, 12.0F));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.hint));
        }
    }


    /**
     * Only toggles clickability and start-time visibility. Both branches use the hint color, so
     * locking never changes the title color.
     */
    private void setLessonLocked(Context context, LessonHolder holder, boolean locked) {
        if (locked) {
            holder.itemLayout.setEnabled(false);
            holder.startTimeText.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.hint));
        } else {
            holder.itemLayout.setEnabled(true);
            holder.startTimeText.setVisibility(View.GONE);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.hint));
        }
    }

    static class LessonHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView statusIcon;
        ImageView playIcon;
        TextView titleView;
        TextView startTimeText;

        LessonHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.llItem);
            statusIcon = itemView.findViewById(R.id.image);
            playIcon = itemView.findViewById(R.id.ivPlay);
            titleView = itemView.findViewById(R.id.tvTitle);
            startTimeText = itemView.findViewById(R.id.tvStartTime);
        }
    }
}
