/*
 * Pairs one TeacherBean as info with a list of CourseBean entries. It reuses the same top-level
 * record types as OrgaHomeCourseBean.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class OrgaTeacherDetailBean extends Result<OrgaTeacherDetailBean.DataBean> {

    public static class DataBean {
        private TeacherBean info;
        private List<CourseBean> course;

        public TeacherBean getInfo() {
            return info;
        }

        public List<CourseBean> getCourse() {
            return course;
        }
    }
}
