/*
 * Carries share details: title, description, link, images, tip, a type code, and the paper, group
 * and user it refers to. It implements Serializable, so a whole instance can be put into an Intent
 * extra or a Bundle.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String title;
    private String description;
    private String url;
    private String icon;
    private String cover;
    private String tip;
    /**
     * A primitive int, so an instance whose type was never set reports 0.
     */
    private int type;
    private String paperId;
    /**
     * Boxed Integer so that an unset group or user id stays null, unlike the primitive type field.
     */
    private Integer groupId;
    private Integer userId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * description, icon and tip have getters but no setters here, so only reflection-based filling
     * can give them values.
     */
    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * cover has a setter but no getter in this class.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
