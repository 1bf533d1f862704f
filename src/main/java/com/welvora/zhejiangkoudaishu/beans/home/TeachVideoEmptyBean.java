/*
 * Read-only pair of an int resource id and a title string, both set once in the constructor and
 * exposed only through getters.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class TeachVideoEmptyBean {
    private int ivRes;
    private String title;

    public TeachVideoEmptyBean(int ivRes,String title){
        this.ivRes=ivRes;
        this.title=title;
    }

    public int getIvRes() {
        return ivRes;
    }

    public String getTitle() {
        return title;
    }
}
