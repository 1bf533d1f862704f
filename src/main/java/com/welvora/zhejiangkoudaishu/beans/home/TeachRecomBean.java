/*
 * Sets Result's payload to a wrapper around a list of recommendation rows. Each row has a String
 * teacher_id, an int is_org value and several descriptive Strings.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class TeachRecomBean extends Result<TeachRecomBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String teacher_id;
            /**
             * Is an int that reads as 0 when unset, so a missing value cannot be told apart from a
             * stored 0.
             */
            private int is_org;
            private String name;
            private String image;
            private String class_name;
            /**
             * Is the only field here with no counterpart in TeacherBean. The teacher_id and name
             * fields relate to TeacherBean's id and name only by name.
             */
            private String stage_name;

            public String getTeacher_id() {
                return teacher_id;
            }

            public int getIs_org() {
                return is_org;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getStage_name() {
                return stage_name;
            }
        }
    }
}
