/*
 * Response whose payload DataBean wraps a list of ClassBean entries; getList hands back the stored
 * list itself, not a copy.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ClassListBean extends Result<ClassListBean.DataBean> {

    public static class DataBean {
        private List<ClassBean> list;

        public List<ClassBean> getList() {
            return list;
        }
    }
}
