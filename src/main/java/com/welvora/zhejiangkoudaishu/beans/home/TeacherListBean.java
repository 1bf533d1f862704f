/*
 * Sets Result's payload directly to a list of teacher entries. Each entry has camelCase fields and
 * an optional nested recentVideoVo holding a title and a flag.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class TeacherListBean extends Result<List<TeacherListBean.DataBean>> {

    public static class DataBean {
        /**
         * Uses camelCase names such as teacherId and subjectName, unlike the snake_case fields in
         * the other beans here.
         */
        private String teacherId;
        private String name;
        private String image;
        private String subjectName;
        private RecentVideoVoBean recentVideoVo;

        public String getTeacherId() {
            return teacherId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Returns null unless the nested record was filled, so callers check it before reading
         * title or flag.
         */
        public RecentVideoVoBean getRecentVideoVo() {
            return recentVideoVo;
        }

        public static class RecentVideoVoBean {
            private String title;
            /**
             * Keeps the flag as a String; nothing here converts it to a boolean or number.
             */
            private String flag;

            public String getTitle() {
                return title;
            }

            public String getFlag() {
                return flag;
            }
        }
    }
}
