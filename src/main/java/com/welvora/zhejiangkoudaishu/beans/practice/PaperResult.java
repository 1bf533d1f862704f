/*
 * Mutable holder of one int type, which reads 0 until setType is called.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class PaperResult {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
