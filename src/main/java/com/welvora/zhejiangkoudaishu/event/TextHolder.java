/*
 * Keeps one string from its constructor and returns it, null included.
 */
package com.welvora.zhejiangkoudaishu.event;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
