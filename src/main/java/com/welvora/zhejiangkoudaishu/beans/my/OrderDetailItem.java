/*
 * Mutable holder of three display strings, course, price and time, set and read through plain
 * accessors. Unlike the response beans it extends no Result, and all three fields stay null until
 * set.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

public class OrderDetailItem {

    private String course;
    private String price;
    private String time;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
