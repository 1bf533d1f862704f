/*
 * Wraps one text value that is fixed at construction and cannot be reassigned.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

public class HistoryItem {
    public final String text;

    public HistoryItem(String text) {
        this.text = text;
    }
}
