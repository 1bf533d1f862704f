/*
 * List adapter for the sort options in the tab 0 filter popup; each row in pop_item shows one
 * option's name.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseListAdapter;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSortBean;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

public class CourseSortAdapter extends BaseListAdapter<CourseSortBean.DataBean.SortBean> {
    public CourseSortAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.pop_item);
        holder.setText(R.id.pop_tv, getItem(position).getName());
        // Sets each row's container to a third of the screen width on every bind; for example, a
        // 1080 px screen gives 360 px, and integer division drops any remainder.
        holder.getView(R.id.container).getLayoutParams().width = com.bracks.futia.mylib.utils.screen.ScreenUtils.getScreenWidth(getContext()) / 3;
        return holder.rootView;
    }
}
