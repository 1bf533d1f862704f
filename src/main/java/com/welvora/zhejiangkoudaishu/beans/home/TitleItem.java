/*
 * Immutable title with an optional int image id.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class TitleItem {
    public final String title;
    public final int img;

    public TitleItem(String title,int img) {
        this.title = title;
        this.img=img;
    }
    /**
     * Title-only form: img is set to 0, the same value an unset int field would hold.
     */
    public TitleItem(String title) {
        this.title = title;
        this.img=0;
    }
}
