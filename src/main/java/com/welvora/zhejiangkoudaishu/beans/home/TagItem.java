/*
 * Pairs a text label with a visibility flag, both public and set together in the constructor.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class TagItem {
    public String text;
    public boolean isVisiable;

    public TagItem(String text,boolean isVisiable) {
        this.text = text;
        this.isVisiable=isVisiable;
    }
}
