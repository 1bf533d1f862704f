/*
 * A response model whose payload is a list, not a single object. Each DataBean is a book name with
 * a list of entries, and each entry holds nj and chapterName as strings.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CourseListBean extends Result<List<CourseListBean.DataBean>> {

    public static class DataBean {
        private String bookName;
        private List<ListBean> list;

        public String getBookName() {
            return bookName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nj;
            private String chapterName;

            public String getNj() {
                return nj;
            }

            public String getChapterName() {
                return chapterName;
            }
        }
    }
}
