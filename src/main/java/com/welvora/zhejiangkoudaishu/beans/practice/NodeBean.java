/*
 * One node held in five public fields, each tagged with a different annotation from the tree view
 * package; the tag, not the field name, marks which value is the parent id, chapter id, name, url
 * or type, so moving a tag to another field changes what it marks.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.welvora.zhejiangkoudaishu.views.tree.annotation.ChapterIdField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.ChapterNameField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.ParentIdField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.TypeField;
import com.welvora.zhejiangkoudaishu.views.tree.annotation.UrlField;

/**
 * 目录信息
 */
public class NodeBean {
    @ParentIdField
    public int parent_id;
    @ChapterIdField
    public int chapter_id;
    @ChapterNameField
    public String chapter_name;
    @UrlField
    public String url;
    @TypeField
    public int type;
}
