/*
 * Response shape: code, message, and a Data object with a count plus a list of ClassList entries,
 * each an id string and a name string.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.util.List;

public class SearchClassBean {

    public int code;
    public Data data;
    public String message;

    public class Data {

        public int count;
        public List<ClassList> list;

        public class ClassList {

            public String id;
            public String name;
        }
    }
}
