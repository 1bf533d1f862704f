/*
 * Is a plain course record that does not extend Result. OrgaHomeCourseBean and
 * OrgaTeacherDetailBean use it as a list element.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class CourseBean {

    private String id;
    private String name;
    private String image;
    private String class_name;
    /**
     * Keeps the price as a String, so arithmetic needs parsing first.
     */
    private String price;
    /**
     * Both int flags read as 0 when unset, so an unset flag cannot be told apart from a stored 0.
     */
    private int allow_pay_type;
    private int onlyVipWatch;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPrice() {
        return price;
    }

    public int getAllow_pay_type() {
        return allow_pay_type;
    }

    public int getOnlyVipWatch() {
        return onlyVipWatch;
    }
}
