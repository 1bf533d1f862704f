/*
 * Mutable parameter bundle that implements Serializable, so it can travel as one object wherever
 * Java serialization is used. It shares id, group_id, user_id, is_master, title, page_url,
 * share_url and submit_status with PracticeBean, adds pageId and an int model, and gives every
 * field a setter. Every field is a String or an int, both of which serialize, so the object needs
 * no custom serialization code.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.io.Serializable;

public class PracticeH5Params implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
     * removing a field changes it, and older serialized copies then fail to deserialize.
     */
    private String id;
    private String pageId;
    private String group_id;
    private String user_id;
    private String is_master;
    private String title;
    private String page_url;
    private String share_url;
    /**
     * model and submit_status read 0 until set.
     */
    private int model;
    private int submit_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_master() {
        return is_master;
    }

    public void setIs_master(String is_master) {
        this.is_master = is_master;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getSubmit_status() {
        return submit_status;
    }

    public void setSubmit_status(int submit_status) {
        this.submit_status = submit_status;
    }
}
