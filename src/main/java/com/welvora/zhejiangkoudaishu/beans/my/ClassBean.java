/*
 * Plain holder of six string fields for one class entry, readable only through getters, and the
 * element type of ClassListBean's payload list. Nothing here assigns the fields, so any unset one
 * reads null.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

public class ClassBean {

    private String user_id;
    private String code;
    private String name;
    private String nickname;
    private String school_name;
    private String tagName;

    public String getUser_id() {
        return user_id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getTagName() {
        return tagName;
    }
}
