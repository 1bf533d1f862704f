/*
 * Result for a single teacher's detail, whose DataBean wraps one CourseTeacherBean and a text
 * field, anylysis_url. Both fields are private and reached only through the getter and setter
 * pairs below, which do no checking and return null until set.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class CourseTeacherDetailBean extends Result<CourseTeacherDetailBean.DataBean> {

    public static class DataBean {
        private CourseTeacherBean info;
        private String anylysis_url;
        public CourseTeacherBean getInfo() {
            return info;
        }

        public void setInfo(CourseTeacherBean info) {
            this.info = info;
        }

        public String getAnylysis_url() {
            return anylysis_url;
        }

        public void setAnylysis_url(String anylysis_url) {
            this.anylysis_url = anylysis_url;
        }



    }
}
