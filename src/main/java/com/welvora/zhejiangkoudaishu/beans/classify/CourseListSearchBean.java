/*
 * Result for a course search: Data holds a Course block with a text count and a list of course
 * entries, each carrying prices, image, teacher fields and flags.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CourseListSearchBean extends Result<CourseListSearchBean.Data> {
    public String redirect;
    public static class Data {
        public Course course;
        public class Course{
            public String count;
            public List<CourseData> list;
            public class CourseData{
                public String id;
                public String name;
                public String course_class;
                public String price;
                public String year_price;
                public String image;
                public String teacher_name;
                public String teacher_id;
                /**
                 * These flag fields are int, so they read 0 when unset and a real zero looks the
                 * same; is_alone_video is text instead.
                 */
                public int allow_pay_type;
                public int show_vip_image;
                public String is_alone_video;
                public int is_vip_course;
            }
        }

    }
}
