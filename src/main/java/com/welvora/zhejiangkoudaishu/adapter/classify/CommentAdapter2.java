/*
 * Renders a list of user comments, each row showing an avatar, nickname, star score, content and
 * creation time. Rows are recycled through a CommentHolder kept in the view's tag, so the child
 * views are looked up once per inflated row instead of on every bind. The comment list is replaced
 * as a whole through setComments or updateData, and both trigger a full redraw.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.ScoreFormatter;

import java.util.List;

/**
 * 课程/视频的用户评价列表
 */
public class CommentAdapter2 extends BaseAdapter {
    private Activity activity;
    private List<UserCommentBean.DataBean.CommentData> comments;

    public CommentAdapter2(Activity activity, List<UserCommentBean.DataBean.CommentData> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list shows an empty list instead of failing. getItem and getView still expect a
        // non-null list whenever the count is positive.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // The holder is created and stored as the tag on first inflation, and later binds read it
        // back. This relies on every convertView passed here having been inflated by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment2, parent, false);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        UserCommentBean.DataBean.CommentData comment = comments.get(position);
        holder.nameView.setText(comment.getNickname());
        holder.contentView.setText(comment.getContent());
        holder.timeView.setText(comment.getCreate_time());
        // The star value is turned into display text by ScoreFormatter, not shown raw.
        holder.starView.setText(ScoreFormatter.format(comment.getStar()));
        GlideImageLoader.displayWithPlaceholder(activity, comment.getAvatar(), R.mipmap.maozi, holder.avatarView);
        return convertView;
    }

    public void setComments(List<UserCommentBean.DataBean.CommentData> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Same as setComments: both names replace the list reference and redraw.
     */
    public void updateData(List<UserCommentBean.DataBean.CommentData> comments) {
        setComments(comments);
    }

    /**
     * Caches the five child views of one inflated row so binding does no lookups.
     */
    static class CommentHolder {
        ImageView avatarView;
        TextView nameView;
        TextView starView;
        TextView contentView;
        TextView timeView;

        CommentHolder(View view) {
            avatarView = view.findViewById(R.id.avatar_iv);
            nameView = view.findViewById(R.id.name_tv);
            starView = view.findViewById(R.id.star_tv);
            contentView = view.findViewById(R.id.content_tv);
            timeView = view.findViewById(R.id.time_tv);
        }
    }
}
