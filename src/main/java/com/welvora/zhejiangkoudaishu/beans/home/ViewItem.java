/*
 * Carries a single public visibility flag that is set by the constructor.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class ViewItem {


    public boolean isVisiable;

    public ViewItem(boolean isVisiable) {
        this.isVisiable=isVisiable;
    }
}
