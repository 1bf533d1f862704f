/*
 * Standalone response model, not built on Result, that carries its own code, message and redirect
 * with a page of course entries; count and price are text, so they need parsing before arithmetic.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import java.util.List;

public class ClassifyCourseListBean {
    public int code;
    public Data data;
    public String message;
    public String redirect;

    public class Data {
        public String count;
        public List<CourseData> data;

        public class CourseData {
            public String course_class;
            public String id;
            public String image;
            public String name;
            public String price;
            public String teacher_id;
            public String teacher_name;
        }
    }
}
