/*
 * Shows course types as selectable labels using the item_course_price row layout, in the same way
 * as the price list. selectedIndex starts at -1 so nothing is marked, and updateData swaps in a
 * new index and list and redraws. Each getView inflates a new row rather than reusing convertView.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;

import java.util.List;

/**
 * 课程类型
 */
public class CourseTypeAdapter extends BaseAdapter
{
	public Context context;
	private List<ConfigBean.DataBean.CourseTypeBean> types;
	private TextView labelView;
	/**
	 * -1 matches no position; any index outside the list also marks nothing.
	 */
	private int selectedIndex = -1;
	
	public CourseTypeAdapter(Context context, List<ConfigBean.DataBean.CourseTypeBean> types)
	{
		this.context = context;
		this.types = types;
	}
	
	@Override
	public int getCount()
	{
		return types.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return types.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		convertView = LayoutInflater.from(context).inflate(R.layout.item_course_price, null);
		labelView = convertView.findViewById(R.id.free);
		labelView.setText(types.get(position).getName());
		// The matching row is styled with background_course_unselect and org text; all others get
		// background_course_select and grey2.
		if (selectedIndex == position)
		{
			labelView.setBackgroundResource(R.drawable.background_course_unselect);
			labelView.setTextColor(context.getResources().getColor(R.color.org));
		} else
		{
			labelView.setBackgroundResource(R.drawable.background_course_select);
			labelView.setTextColor(context.getResources().getColor(R.color.grey2));
		}
		return convertView;
	}
	
	/**
	 * 设置选中的position
	 */
	public void updateData(int selectedIndex, List<ConfigBean.DataBean.CourseTypeBean> types)
	{
		// Index and list are set before notifyDataSetChanged so the redraw sees both.
		this.selectedIndex = selectedIndex;
		this.types = types;
		notifyDataSetChanged();
	}
}
