/*
 * Response whose payload DataBean lists ListBean groups, each with a point_name, an int num and a
 * sub_list of SubListBean children. The children repeat point_name and num and add an h5_url
 * string, which only the child level has.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ErrorListBean extends Result<ErrorListBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String point_name;
            private int num;
            /**
             * sub_list reads null, not empty, if it was never filled, so check for null before
             * iterating it.
             */
            private List<SubListBean> sub_list;

            public String getPoint_name() {
                return point_name;
            }

            public int getNum() {
                return num;
            }

            public List<SubListBean> getSub_list() {
                return sub_list;
            }

            public static class SubListBean {
                private String point_name;
                private int num;
                private String h5_url;

                public String getPoint_name() {
                    return point_name;
                }

                public int getNum() {
                    return num;
                }

                public String getH5_url() {
                    return h5_url;
                }
            }
        }
    }
}
