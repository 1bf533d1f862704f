/*
 * Mutable pair of strings, a group key and a group number, each with a plain getter and setter,
 * built on the shared Entity base type.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Entity;

public class QQGroupBean extends Entity {

    private String qqGroupKey;
    private String qqGroupNumber;

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public String getQqGroupNumber() {
        return qqGroupNumber;
    }

    public void setQqGroupNumber(String qqGroupNumber) {
        this.qqGroupNumber = qqGroupNumber;
    }
}
