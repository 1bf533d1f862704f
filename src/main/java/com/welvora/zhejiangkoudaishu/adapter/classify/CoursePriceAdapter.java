/*
 * Shows course price options as labels and marks at most one as selected. The selection starts at
 * -1, so nothing is marked until updateData sets an index and a list and triggers a redraw. Each
 * getView inflates a new row and styles it by comparing its position with that index.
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
 * 课程价格
 */
public class CoursePriceAdapter extends BaseAdapter
{
	public Context context;
	private List<ConfigBean.DataBean.CoursePriceBean> prices;
	private TextView labelView;
	/**
	 * -1 matches no position; an index at or past the list size also marks nothing.
	 */
	private int selectedIndex = -1;
	
	public CoursePriceAdapter(Context context, List<ConfigBean.DataBean.CoursePriceBean> prices)
	{
		this.context = context;
		this.prices = prices;
	}
	
	@Override
	public int getCount()
	{
		return prices.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return prices.get(position);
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
		labelView.setText(prices.get(position).getName());
		// The selected row takes the background_course_unselect drawable with org text; every
		// other row gets background_course_select with grey2.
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
	public void updateData(int selectedIndex, List<ConfigBean.DataBean.CoursePriceBean> prices)
	{
		// Index and list are set before notifyDataSetChanged so the redraw sees both.
		this.selectedIndex = selectedIndex;
		this.prices = prices;
		notifyDataSetChanged();
	}
}
