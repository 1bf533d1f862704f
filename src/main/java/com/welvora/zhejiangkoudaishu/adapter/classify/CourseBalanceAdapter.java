/*
 * Feeds a list with one row per video on offer in a course, showing each title, its price after a
 * ￥ sign and a validity line. The validity uses one day count passed to the constructor, so it is
 * the same on every row.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceBean.DataBean.Video;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

import java.util.List;

/**
 * 课程价格
 */
public class CourseBalanceAdapter extends BaseAdapter {
    private Context context;
    private List<Video> videos;
    /**
     * Day count shown on every row as "有效期 N天"; it is stored once and not read from each video.
     */
    private String validDays;

    public CourseBalanceAdapter(Context context, String expire, List<Video> videos) {
        this.validDays = expire;
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = ViewHolder.get(convertView, viewGroup, R.layout.item_course_balance);
        // Hides the v_ view on the last row only: with three videos, position 2 hides it and
        // positions 0 and 1 show it. Both branches are needed because a reused row may carry the
        // other state.
        if (position == videos.size() - 1) {
            holder.getView(R.id.v_).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.title, videos.get(position).getTitle()).
                setText(R.id.validity, "有效期 " + validDays + "天").
                setText(R.id.price, "￥" + videos.get(position).getPrice());
        return holder.rootView;
    }
}
