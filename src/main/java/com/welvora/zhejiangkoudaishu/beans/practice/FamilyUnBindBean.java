/*
 * Bare response shape with an int code and a message string.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class FamilyUnBindBean {
    public int code;
    public String message;
}
