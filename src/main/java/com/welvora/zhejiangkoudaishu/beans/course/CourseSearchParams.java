/*
 * A mutable, Serializable set of course search fields that getParams turns into a request map.
 * clearClassify empties xd, xk, jc, nj and chapterName, while clearFilter empties price, sort and
 * type; pageNum and name are left alone by both. Because put skips null and empty values, a
 * cleared field drops out of the next map.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable, so a whole instance can be stored in a Bundle or passed in an Intent extra.
 */
public class CourseSearchParams implements Serializable {

    private String pageNum;
    private String name;
    private String xd;
    private String xk;
    private String jc;
    private String nj;
    private String chapterName;
    private String price;
    private String sort;
    private String type;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXd() {
        return xd;
    }

    public void setXd(String xd) {
        this.xd = xd;
    }

    public String getXk() {
        return xk;
    }

    public void setXk(String xk) {
        this.xk = xk;
    }

    /**
     * jc has a setter but no getter, so it is read only through getParams.
     */
    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getNj() {
        return nj;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * sort, like jc, is write-only from outside and appears only in getParams.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    //学段、学科、教材、年级
    public void clearClassify() {
        // Set to "" rather than null; put treats both the same, so either way the key is left out.
        xd = "";
        xk = "";
        jc = "";
        nj = "";
        chapterName = "";
    }

    //价格、排序、类型
    public void clearFilter() {
        price = "";
        sort = "";
        type = "";
    }

    //搜索请求参数，空值不传
    public Map<String, String> getParams() {
        // Example: pageNum "2", name "math", xd "" and everything else null gives a map of exactly
        // {pageNum=2, name=math}. HashMap iteration order is not defined.
        Map<String, String> params = new HashMap<>();
        put(params, "pageNum", pageNum);
        put(params, "name", name);
        put(params, "xd", xd);
        put(params, "xk", xk);
        put(params, "jc", jc);
        put(params, "nj", nj);
        put(params, "chapterName", chapterName);
        put(params, "price", price);
        put(params, "sort", sort);
        put(params, "type", type);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        // Only non-empty values are added, so an empty string never reaches the request as a blank
        // parameter.
        if (value != null && value.length() > 0) {
            params.put(key, value);
        }
    }
}
