/*
 * Builds a tree from flat records and returns its nodes in pre-order. Records are PointItem
 * objects or are read by reflection from fields carrying the id, parent id, name, url and type
 * annotations. Parents are matched by id, every node without a matched parent becomes a root, and
 * nodes above the requested depth start expanded. The adapter then filters this list into the
 * visible rows.
 */
package com.welvora.zhejiangkoudaishu.views.tree.utils;

import com.welvora.zhejiangkoudaishu.views.tree.annotation.ChapterIdField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.ChapterNameField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.ParentIdField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.TypeField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.UrlField;
import com.welvora.zhejiangkoudaishu.views.tree.node.PointItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把扁平的数据（PointItem，或用注解标出id/父id/名称等字段的数据类）整理成树，按树的先序排好
 */
public class TreeNodeUtils {

    public static <T> List<PointItem> getSortedNodes(List<T> data, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<PointItem> nodes = convertToNodes(data);
        List<PointItem> result = new ArrayList<>();
        for (PointItem node : nodes) {
            if (node.getParent() == null) {
                // Roots and, through addNode, children keep their input order. Nodes in a parent
                // cycle have no root above them and are left out.
                addNode(result, node, defaultExpandLevel, 0);
            }
        }
        return result;
    }

    /**
     * 所有祖先都展开的节点
     */
    public static List<PointItem> filterVisibleNodes(List<PointItem> nodes) {
        List<PointItem> result = new ArrayList<>();
        for (PointItem node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * 根节点
     */
    public static List<PointItem> getRootNodes(List<PointItem> nodes) {
        List<PointItem> roots = new ArrayList<>();
        for (PointItem node : nodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        return roots;
    }

    private static void addNode(List<PointItem> result, PointItem node, int defaultExpandLevel, int level) {
        result.add(node);
        // Level counts from 0 at the roots, so defaultExpandLevel 1 expands only the roots and 0
        // expands nothing. Nodes below that depth keep whatever expand state they already had.
        if (level < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (PointItem child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, level + 1);
        }
    }

    private static <T> List<PointItem> convertToNodes(List<T> data) throws IllegalAccessException {
        List<PointItem> nodes = new ArrayList<>();
        Map<Integer, PointItem> byId = new HashMap<>();
        for (T item : data) {
            PointItem node = item instanceof PointItem ? (PointItem) item : fromAnnotated(item);
            // Passed-in PointItem objects are reused, so their old links are cleared before
            // relinking.
            node.getChildren().clear();
            node.setParent(null);
            nodes.add(node);
            // With duplicate ids the later record wins, so children attach to it.
            byId.put(node.getId(), node);
        }
        for (PointItem node : nodes) {
            PointItem parent = byId.get(node.getParentId());
            // A node naming itself as parent stays a root.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        return nodes;
    }

    private static PointItem fromAnnotated(Object item) throws IllegalAccessException {
        PointItem node = new PointItem();
        // Only fields declared on the record's own class are read, and a field with several
        // annotations counts only for the first match in this chain.
        for (Field field : item.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getAnnotation(ChapterIdField.class) != null) {
                node.setId(field.getInt(item));
            } else if (field.getAnnotation(ParentIdField.class) != null) {
                node.setParentId(field.getInt(item));
            } else if (field.getAnnotation(ChapterNameField.class) != null) {
                node.setName((String) field.get(item));
            } else if (field.getAnnotation(UrlField.class) != null) {
                node.url = (String) field.get(item);
            } else if (field.getAnnotation(TypeField.class) != null) {
                node.leaf = field.getInt(item);
            }
        }
        return node;
    }
}
