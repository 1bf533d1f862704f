/*
 * Minimal response shape holding only an int code and a message string.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class ApplyJoinClassBean {
 public int code;
 public String message;
}
