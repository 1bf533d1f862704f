/*
 * Mutable set of five int measurements, a height and four margins, each behind its own getter and
 * setter; all start at 0, so a fresh bean has zero height and no margins on any side.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class LineBean {
    private int height,marLeft,marRight,marTop,marBottom;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarLeft() {
        return marLeft;
    }

    public void setMarLeft(int marLeft) {
        this.marLeft = marLeft;
    }

    public int getMarRight() {
        return marRight;
    }

    public void setMarRight(int marRight) {
        this.marRight = marRight;
    }

    public int getMarTop() {
        return marTop;
    }

    public void setMarTop(int marTop) {
        this.marTop = marTop;
    }

    public int getMarBottom() {
        return marBottom;
    }

    public void setMarBottom(int marBottom) {
        this.marBottom = marBottom;
    }
}
