/*
 * Holds one home-list entry made of an int image resource id and a type flag that defaults to
 * TYPE_AD (0).
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class AddBean {

    private int img;
    public int type=TYPE_AD;
    public static final int TYPE_AD = 0;
    public static final int TYPE_HOLIDAY_BAG = 1;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
