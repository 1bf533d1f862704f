/*
 * Response whose payload DataBean wraps the list of PracticeBean records; getList returns that
 * list itself, not a copy.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class PracticeListBean extends Result<PracticeListBean.DataBean> {

    public static class DataBean {
        private List<PracticeBean> list;

        public List<PracticeBean> getList() {
            return list;
        }
    }
}
