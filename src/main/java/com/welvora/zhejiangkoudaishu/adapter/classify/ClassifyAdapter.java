/*
 * Shows one level of a course classification as a list. Row 0 is a 全部 entry, followed by the given
 * categories, and one row can be highlighted. Positions are offset by one against the backing
 * list, so list index i appears at position i+1, and selectedIndex counts the extra row. Callers
 * replace the list, the highlight and the level together through select or updateData, which
 * redraws the list.
 */
package com.welvora.zhejiangkoudaishu.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyBean;

import java.util.List;

/**
 * 课程分类（多级），第0项为"全部"
 */
public class ClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<ClassifyBean.Data.ClassifyList> list;
    /**
     * Adapter position to highlight, counting the 全部 row; -1 highlights nothing.
     */
    private int selectedIndex = -1;
    /**
     * Only level 1 gets the grey background on unselected rows; every other level stays white.
     */
    private int level;

    public ClassifyAdapter(Context context, List<ClassifyBean.Data.ClassifyList> list, int level) {
        this.context = context;
        this.list = list;
        this.level = level;
    }

    @Override
    public int getCount() {
        // A null list means the level is cleared and shows no rows at all, not even 全部. An empty
        // list still shows the 全部 row.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns null because 全部 has no backing category.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.classify_tv);
        textView.setText(position == 0 ? "全部" : list.get(position - 1).name);
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // highlight of its previous position.
        if (position == selectedIndex) {
            textView.setTextColor(context.getResources().getColor(R.color.org));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundColor(context.getResources().getColor(level == 1 ? R.color.f_5 : R.color.white));
        }
        return convertView;
    }

    /**
     * 选中某一项；list为null时清空这一级
     */
    public void select(List<ClassifyBean.Data.ClassifyList> list, int selectedIndex, int level) {
        // Same effect as updateData. Passing selectedIndex 0 highlights 全部, and 2 highlights the
        // second category.
        updateData(list, selectedIndex, level);
    }

    public void updateData(List<ClassifyBean.Data.ClassifyList> list, int selectedIndex, int level) {
        this.list = list;
        this.selectedIndex = selectedIndex;
        this.level = level;
        notifyDataSetChanged();
    }
}
