/*
 * A generic base adapter for a ListView or GridView that keeps its items in its own list.
 * Subclasses supply getView and can reuse the LayoutInflater, which is built once from the
 * constructor's context. setData and its alias updateData replace all items, addData appends, and
 * clearData empties the list; each of them then notifies observers. Item ids are positions.
 */
package com.welvora.zhejiangkoudaishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView适配器基类，子类只需实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Protected so that subclasses can read it directly; changing it without calling
     * notifyDataSetChanged leaves the view out of date.
     */
    protected List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 替换数据
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateData(List<T> list) {
        setData(list);
    }

    /**
     * 追加数据
     */
    public void addData(List<T> list) {
        // A null list appends nothing, but a refresh is still triggered.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}
