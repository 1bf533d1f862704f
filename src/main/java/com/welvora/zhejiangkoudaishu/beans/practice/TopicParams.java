/*
 * Holds a question number and an answer as strings, readable only through getters.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class TopicParams {

    private String num;
    private String answer;

    public String getNum() {
        return num;
    }

    public String getAnswer() {
        return answer;
    }
}
