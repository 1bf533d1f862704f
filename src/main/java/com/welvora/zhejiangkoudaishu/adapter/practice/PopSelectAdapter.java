/*
 * Lists FamilyBean nicknames for a selection popup, marking the row at selectedIndex with a
 * visible check icon and org-colored text while all other rows use the hint color. selectedIndex
 * starts at 0, so the first row appears selected until setSelectedIndex is called.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseListAdapter;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

public class PopSelectAdapter extends BaseListAdapter<FamilyBean> {
    private int selectedIndex;
    private ImageView select;

    public PopSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index; rows change on their next getView, so the list has to be refreshed
     * afterwards to show the new selection.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.pop_select_item);
        TextView textView = holder.getTextView(R.id.tv1);
        select = holder.getImageView(R.id.select);
        // Both branches set icon and color because convertView may come from a row that was the
        // selected one.
        if (position == selectedIndex) {
            select.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.org));
        } else {
            select.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
        }
        textView.setText(getItem(position).nickname);
        return holder.rootView;
    }
}
