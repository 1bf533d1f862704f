/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.model;

import java.io.Serializable;

/**
 * The answer every API call returns: {"code": ..., "msg": ..., "data": ...}.
 * <p>
 * Success code: no bean and no caller names the value (nothing compares a code; the few beans that carry their own
 * {@code int code} beside {@code message} give none either), so the HTTP-style 200 is taken: {@link #OK()} is true
 * for code 200 only, and the stand-in backend answers code 200 for success.
 */
public class Result<T> implements Serializable {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** true when the server answered with the success code */
    public boolean OK() {
        return code == SUCCESS_CODE;
    }
}
