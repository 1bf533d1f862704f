/*
 * A generic base adapter for an ExpandableListView. Groups are held in a private list that setData
 * replaces. Children are looked up per group through getChildList, which subclasses supply. The
 * framework's getGroupView and getChildView calls are forwarded to createGroupView and
 * createChildView with the group object already fetched, so subclasses only need to build the
 * views. Group and child ids are plain positions and are reported as not stable.
 */
package com.welvora.zhejiangkoudaishu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView适配器基类：G为分组数据，C为子项数据
 */
public abstract class BaseExpandableAdapter<G, C> extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list are not seen here. getData, getGroupList and getGroups all return this same
     * list, so edits made through them show only after notifyDataSetChanged.
     */
    private List<G> groups = new ArrayList<>();

    public BaseExpandableAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 分组下的子项
     */
    protected abstract List<C> getChildList(int groupPosition);

    protected abstract View createGroupView(G groupData, int groupPosition, boolean isExpanded,
                                            View convertView, ViewGroup parent);

    protected abstract View createChildView(G groupData, int groupPosition, int childPosition,
                                            boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * A null list leaves zero groups instead of failing, and the refresh is posted in both cases.
     */
    public void setData(List<G> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<G> getData() {
        return groups;
    }

    public List<G> getGroupList() {
        return groups;
    }

    public List<G> getGroups() {
        return groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children in getChildrenCount.
        List<C> children = getChildList(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        // ArrayList.get-style indexing: a childPosition outside the group's child list throws
        // IndexOutOfBoundsException.
        return getChildList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, so the same id can point at different data after setData;
        // hasStableIds returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return createGroupView(getGroup(groupPosition), groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return createChildView(getGroup(groupPosition), groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
