/*
 * Response model for a course list: the Result payload is a List of CourseBean. Each course has
 * only getters for id, name and image and no setters, so its fields can only be filled by
 * reflection, as a JSON deserializer does.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class SelfCourseListBean extends Result<List<SelfCourseListBean.CourseBean>> {

    public static class CourseBean {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
