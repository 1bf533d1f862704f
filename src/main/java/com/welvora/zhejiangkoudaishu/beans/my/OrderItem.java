/*
 * Mutable pair of strings, text and resultText, with plain getters and setters; both stay null
 * until set.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

public class OrderItem {

    private String text;
    private String resultText;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}
