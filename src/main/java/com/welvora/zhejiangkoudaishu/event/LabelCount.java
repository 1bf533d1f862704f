/*
 * Pairs a title string with an integer count, both set once in the constructor and exposed through
 * getters only.
 */
package com.welvora.zhejiangkoudaishu.event;

public class LabelCount {
    private String title;
    private int count;

    public LabelCount(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
