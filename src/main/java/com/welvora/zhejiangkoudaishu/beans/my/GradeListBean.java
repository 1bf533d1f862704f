/*
 * Response whose payload DataBean lists ListBean entries, each a pair of string id and name; both
 * getters return null for a field that was never filled.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class GradeListBean extends Result<GradeListBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
