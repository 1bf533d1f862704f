/*
 * Groups two lists as Result's payload. The lists use the shared top-level CourseBean and
 * TeacherBean types, so their entries match those used by OrgaTeacherDetailBean.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class OrgaHomeCourseBean extends Result<OrgaHomeCourseBean.DataBean> {

    public static class DataBean {
        private List<CourseBean> course;
        private List<TeacherBean> teacher;

        public List<CourseBean> getCourse() {
            return course;
        }

        public List<TeacherBean> getTeacher() {
            return teacher;
        }
    }
}
