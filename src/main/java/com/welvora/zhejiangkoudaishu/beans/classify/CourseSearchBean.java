package com.welvora.zhejiangkoudaishu.beans.classify;

import java.io.Serializable;

/**
 * Without a serialVersionUID, any field change breaks copies serialized before it. Every field
 * starts non-null.
 */
public class CourseSearchBean implements Serializable{
    //标题
    public String title = "课程分类";
    //要查询/分类的id
    public String class_id = "";
    //要查询/分类的 年级学科 名称
    public String class_name = "";
    //关键词
    public String name = "";
    //价格
    public String price = "";
    //排序
    public String sort = "";
    //课程类型
    public String type = "";
    //课程方式
    public String class_level = "";

    /**
     * Paging defaults to page 1 with 10 items, both held as strings.
     */
    public String limit = "10";
    public String page = "1";

    public String first_type = "";
    //关键词
    public String content = "";
    //排序字段
    public String order = "";
    //老师id
    public String teacher_id = "";
}
