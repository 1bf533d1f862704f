/*
 * Pair of an int type and a title; the constructor is the only place that sets either field, since
 * neither has a setter.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class AnswerTitleBean {

    private int type;
    private String title;

    public AnswerTitleBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
