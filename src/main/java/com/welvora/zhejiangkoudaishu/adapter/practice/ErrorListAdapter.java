/*
 * Feeds a two-level expandable list in which each group is a knowledge-point ListBean and its
 * children are that bean's sub_list entries. getChildList hands back each group's sub_list, and
 * createGroupView and createChildView build the group and child rows, both reusing convertView
 * through the ViewHolder helper. compactMode is fixed when the adapter is constructed and only
 * changes group rows.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseExpandableAdapter;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 知识点适配器
 */
public class ErrorListAdapter extends BaseExpandableAdapter<ErrorListBean.DataBean
        .ListBean,ErrorListBean.DataBean.ListBean.SubListBean>{

    // 为 1 时隐藏分组的箭头和题数
    private int compactMode;

    public ErrorListAdapter(Context context ,int compactMode) {
        super(context);
        this.compactMode = compactMode;
    }

    /**
     * Returns the group's own sub_list without copying, so it is the same list that
     * createChildView indexes into by childPosition.
     */
    @Override
    protected List<ErrorListBean.DataBean.ListBean.SubListBean> getChildList(int groupPosition) {
        return getGroupList().get(groupPosition).getSub_list();
    }

    @Override
    protected View createGroupView(ErrorListBean.DataBean.ListBean groupData, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.item_error_group);
        ImageView imageView = holder.getImageView(R.id.ivArrow);
        TextView tvCount = holder.getTextView(R.id.tvCount);
        if (compactMode == 1) {
            imageView.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
        }
        // Expanded groups let the title wrap to two lines and collapsed ones cut it to one, both
        // ending in an ellipsis, while the arrow flips up or down to match the state.
        if (isExpanded) {
            imageView.setBackgroundResource(R.mipmap.icon_arrow_up);
            holder.getTextView(R.id.tvTitle).setEllipsize(TextUtils.TruncateAt.END);
            holder.getTextView(R.id.tvTitle).setMaxLines(2);
        } else {
            imageView.setBackgroundResource(R.mipmap.icon_arrow_down);
            holder.getTextView(R.id.tvTitle).setEllipsize(TextUtils.TruncateAt.END);
            holder.getTextView(R.id.tvTitle).setMaxLines(1);
        }
        holder.setText(R.id.tvTitle, groupData.getPoint_name());
        // Formats the count with the device locale, so a group whose num is 5 reads 5题.
        holder.setText(R.id.tvCount, String.format(Locale.getDefault(), "%d题",
                groupData.getNum()));
        return holder.rootView;
    }

    @Override
    protected View createChildView(ErrorListBean.DataBean.ListBean groupData, int groupPosition,
                                 int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
        // Reads the child from groupData's sub_list by childPosition, the same list getChildList
        // returns, and shows its name and count in the same 5题 form used for groups.
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.item_error_child);
        holder.setText(R.id.tvTitle, groupData.getSub_list().get(childPosition).getPoint_name());
        holder.setText(R.id.tvCount, String.format(Locale.getDefault(), "%d题", groupData.getSub_list().get(childPosition).getNum()));
        return holder.rootView;
    }
}
