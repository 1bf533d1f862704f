/*
 * Holds one string in a public field that callers may overwrite directly.
 */
package com.welvora.zhejiangkoudaishu.event;

public class TextValue {
    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
