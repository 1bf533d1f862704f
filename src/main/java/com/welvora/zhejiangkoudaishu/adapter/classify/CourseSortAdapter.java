/*
 * Shows course categories as popup rows by name, each row's container set to a third of the screen
 * width; the item list is held by BaseListAdapter.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.bracks.futia.mylib.utils.screen.ScreenUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseListAdapter;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;

/**
 * 课程分类
 */
public class CourseSortAdapter extends BaseListAdapter<ConfigBean.DataBean.CourseSortBean> {


    public CourseSortAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.pop_item);
        holder.setText(R.id.pop_tv, getItem(position).getName());
        LayoutParams params = holder.getView(R.id.container).getLayoutParams();
        // Integer division truncates: a 1080-pixel screen gives 360, and a 1081-pixel one also
        // gives 360.
        int widthPixels = ScreenUtils.getScreenWidth(getContext())/3;
        params.width = widthPixels;
        return holder.rootView;
    }
}
