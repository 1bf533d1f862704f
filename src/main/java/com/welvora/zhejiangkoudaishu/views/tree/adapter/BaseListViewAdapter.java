/*
 * ListView adapter for a collapsible tree. TreeNodeUtils turns the raw data into a pre-order node
 * list, and the adapter shows only the nodes whose ancestors are all expanded. Clicking a row
 * toggles that node and rebuilds the visible list from the full one, so rows keep tree order.
 * Subclasses only build each row's view.
 */
package com.welvora.zhejiangkoudaishu.views.tree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.welvora.zhejiangkoudaishu.views.tree.node.PointItem;
import com.welvora.zhejiangkoudaishu.views.tree.utils.TreeNodeUtils;

import java.util.List;

/**
 * 目录树ListView适配器：点击有子节点的项展开/收起，子类只需生成每一项的View
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /** 全部节点（先序） */
    public List<PointItem> allNodes;
    /** 根节点 */
    public List<PointItem> nodes;
    /** 当前显示的节点 */
    public List<PointItem> visibleNodes;

    /**
     * Reflection errors from reading annotated fields propagate to the caller.
     */
    public BaseListViewAdapter(ListView tree, Context context, List<T> data, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        allNodes = TreeNodeUtils.getSortedNodes(data, defaultExpandLevel);
        nodes = TreeNodeUtils.getRootNodes(allNodes);
        visibleNodes = TreeNodeUtils.filterVisibleNodes(allNodes);
        // Replaces any item click listener already set on the ListView.
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
    }

    /**
     * 展开或收起
     */
    public void toggle(int position) {
        PointItem node = visibleNodes.get(position);
        // Clicking a node with no children changes nothing; collapsing a node also collapses all
        // its descendants through setExpand.
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            visibleNodes = TreeNodeUtils.filterVisibleNodes(allNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same node can get a different id after a node above
        // it expands or collapses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(visibleNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(PointItem node, int position, View convertView, ViewGroup parent);
}
