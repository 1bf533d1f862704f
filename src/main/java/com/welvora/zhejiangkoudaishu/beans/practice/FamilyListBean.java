/*
 * Response whose payload DataBean wraps a list of FamilyBean entries; getList returns the stored
 * list itself.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class FamilyListBean extends Result<FamilyListBean.DataBean> {

    public static class DataBean {
        private List<FamilyBean> list;

        public List<FamilyBean> getList() {
            return list;
        }
    }
}
