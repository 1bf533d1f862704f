/*
 * Result whose DataBean splits teachers into two lists of CourseTeacherBean, self_teacher and
 * child_teacher.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CourseTeacherListBean extends Result<CourseTeacherListBean.DataBean> {

    public static class DataBean {
        private List<CourseTeacherBean> self_teacher;
        private List<CourseTeacherBean> child_teacher;

        /**
         * Accessor names are camelCase while the fields keep underscores; each getter returns the
         * stored list itself, or null when it was never set.
         */
        public List<CourseTeacherBean> getSelfTeacher() {
            return self_teacher;
        }

        public void setSelfTeacher(List<CourseTeacherBean> self_teacher) {
            this.self_teacher = self_teacher;
        }

        public List<CourseTeacherBean> getChildTeacher() {
            return child_teacher;
        }

        public void setChildTeacher(List<CourseTeacherBean> child_teacher) {
            this.child_teacher = child_teacher;
        }

    }
}
