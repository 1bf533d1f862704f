/*
 * Result whose Data holds a single text field, ch, with no other payload.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class CoursePayBean extends Result<CoursePayBean.Data>{

    public class Data{
        public String ch;
    }
}
