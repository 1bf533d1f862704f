/*
 * Wraps one text string, fixed at construction and read back unchanged.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Caption {
    private String text;

    public Caption(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
