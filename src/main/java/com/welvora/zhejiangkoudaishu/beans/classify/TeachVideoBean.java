/*
 * A plain model of one teaching video: id, title, image, class name, a price string and an int
 * allow_pay_type, with getters only; it does not extend Result.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

public class TeachVideoBean {

    private String id;
    private String title;
    private String image;
    private String class_name;
    private String price;
    private int allow_pay_type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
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
}
