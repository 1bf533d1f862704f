/*
 * Is a plain teacher record that does not extend Result. OrgaHomeCourseBean uses it as a list
 * element and OrgaTeacherDetailBean as its single info value. All fields are Strings with getters
 * only.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class TeacherBean {

    private String id;
    private String name;
    private String avatar_path;
    private String class_name;
    private String desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getDesc() {
        return desc;
    }
}
