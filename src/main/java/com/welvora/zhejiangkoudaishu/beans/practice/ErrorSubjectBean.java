/*
 * Response whose payload DataBean carries a plain list of strings, returned as stored rather than
 * copied.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ErrorSubjectBean extends Result<ErrorSubjectBean.DataBean> {

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
