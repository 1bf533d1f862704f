/*
 * Mutable pair of an int topic number and a title string with plain accessors; until set, topicNum
 * reads as 0 and title as null.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class InsertTopic {
    private int topicNum;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }
}
