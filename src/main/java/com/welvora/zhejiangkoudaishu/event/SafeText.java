/*
 * getText turns a stored null into an empty string; other values pass unchanged.
 */
package com.welvora.zhejiangkoudaishu.event;

public class SafeText {
    private String text;

    public SafeText(String text) {
        this.text = text;
    }

    public String getText() {
        return text == null ? "" : text;
    }
}
