/*
 * Result whose Data holds a list of id and name pairs, with an int count kept on the outer class
 * rather than inside Data.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ClassifyBean extends Result<ClassifyBean.Data> {
    public int count;
    public class Data{
        public List<ClassifyList> list;
        public class ClassifyList{
            public String id;
            public String name;
        }
    }
}
