/*
 * Tree node linked both ways, by a parent reference and a child list; visibility and indentation
 * are computed by walking up the parent chain. Expanding affects only this node, while collapsing
 * cascades to every descendant, so reopening a parent shows its children collapsed.
 */
package com.welvora.zhejiangkoudaishu.views.tree.node;

import com.welvora.zhejiangkoudaishu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录树的一个节点（章节或知识点）
 */
public class PointItem {
    private int id;
    /** 根节点的父id为0 */
    private int parentId;
    private String name;
    private boolean expand;
    private PointItem parent;
    private List<PointItem> children = new ArrayList<>();
    /** 1：叶子节点（知识点），点击打开 url */
    public int leaf;
    /** 知识点页面地址 */
    public String url;

    public PointItem() {
    }

    public PointItem(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * 收起时同时收起所有子节点
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (PointItem child : children) {
                child.setExpand(false);
            }
        }
    }

    public PointItem getParent() {
        return parent;
    }

    public void setParent(PointItem parent) {
        this.parent = parent;
    }

    public List<PointItem> getChildren() {
        return children;
    }

    public boolean isRoot() {
        // Root means no parent link, regardless of parentId.
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 层级，根节点为0
     */
    public int getLevel() {
        // Counts parent links, e.g. a node under a child of a root is at level 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 父节点展开时才显示
     */
    public boolean isParentExpand() {
        // True only if every ancestor is expanded; an expanded parent under a collapsed
        // grandparent still hides the node.
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    /**
     * 展开/收起箭头
     */
    public int getIcon() {
        return expand ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down;
    }
}
