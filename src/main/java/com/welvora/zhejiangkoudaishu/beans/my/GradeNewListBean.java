/*
 * Serializable response shape made of an int code, a message and a nested DataBean.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import java.io.Serializable;
import java.util.List;

public class GradeNewListBean implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    /**
     * Holds the GradeNewBean entries; list stays null until it is assigned.
     */
    public static class DataBean {
        public List<GradeNewBean> list;
    }
}
