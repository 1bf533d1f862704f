/*
 * Outer class with no members of its own that nests a two-level list. DataBean lists ListBean
 * entries that have title, count, error and update strings, and each ListBean holds its own list
 * of ListXBean items that carry only a title. It extends no Result.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.util.List;

public class ErrorDetailBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * count is a String, so any numeric use needs parsing first.
             */
            private String count;
            private String error;
            private String update;
            private List<ListXBean> list;

            public String getTitle() {
                return title;
            }

            public String getCount() {
                return count;
            }

            public String getError() {
                return error;
            }

            public String getUpdate() {
                return update;
            }

            public List<ListXBean> getList() {
                return list;
            }

            public static class ListXBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
