/*
 * A response model for course filter options: data holds a coursePrice list and a courseType list,
 * and each element pairs a key with a display name.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CourseFilterBean extends Result<CourseFilterBean.DataBean> {

    public static class DataBean {
        private List<CoursePriceBean> coursePrice;
        private List<CourseTypeBean> courseType;

        public List<CoursePriceBean> getCoursePrice() {
            return coursePrice;
        }

        public List<CourseTypeBean> getCourseType() {
            return courseType;
        }

        /**
         * CoursePriceBean and CourseTypeBean have the same key and name shape but remain separate
         * types, one for each list.
         */
        public static class CoursePriceBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }

        public static class CourseTypeBean {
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
