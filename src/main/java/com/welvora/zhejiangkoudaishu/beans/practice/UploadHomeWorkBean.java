/*
 * Outgoing homework upload payload with an image string, a data string and a list of integer
 * answers. It has setters and no getters, so a serializer must read the fields directly.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.util.List;

public class UploadHomeWorkBean {

    private String img;
    private String data;
    private List<Integer> answerAry;

    public void setImg(String img) {
        this.img = img;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setAnswerAry(List<Integer> answerAry) {
        this.answerAry = answerAry;
    }
}
