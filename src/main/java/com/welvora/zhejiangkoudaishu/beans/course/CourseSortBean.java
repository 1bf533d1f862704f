/*
 * A response model whose data holds courseSort, a list of sort options; each option pairs a key
 * with a display name, both strings.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CourseSortBean extends Result<CourseSortBean.DataBean> {

    public static class DataBean {
        private List<SortBean> courseSort;

        public List<SortBean> getCourseSort() {
            return courseSort;
        }

        public static class SortBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }
    }
}
