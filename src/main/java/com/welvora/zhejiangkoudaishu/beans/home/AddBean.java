package com.welvora.zhejiangkoudaishu.beans.home;

public class AddBean {

    private int img;
    public int type=0;
    public static final int TYPE_1 = 0;
    public static final int TYPE_2 = 1;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
