/*
 * A response model whose data introduces one course: course_make_up_id, name, image and intro, all
 * strings with getters only.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

public class ScanCourseIntroBean extends Result<ScanCourseIntroBean.DataBean> {

    public static class DataBean {
        /**
         * The id is a string, so it is compared as text rather than as a number.
         */
        private String course_make_up_id;
        private String name;
        private String image;
        private String intro;

        public String getCourse_make_up_id() {
            return course_make_up_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getIntro() {
            return intro;
        }
    }
}
