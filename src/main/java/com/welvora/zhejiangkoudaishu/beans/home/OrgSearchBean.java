/*
 * Sets Result's payload to a wrapper around a list of entries, each with an id, name, avatar path,
 * description and two counts.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class OrgSearchBean extends Result<OrgSearchBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String user_id;
            private String name;
            private String avatar_path;
            private String desc;
            /**
             * Stores the course count as a String but the teacher count as an int in the same
             * entry. An unset course_count is null, while an unset teacher_count is 0.
             */
            private String course_count;
            /**
             * Is an int here, whereas OrgaDetailBean.InfoBean stores the same-named count as a
             * String, so values from the two types are handled differently.
             */
            private int teacher_count;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar_path() {
                return avatar_path;
            }

            public String getDesc() {
                return desc;
            }

            public String getCourse_count() {
                return course_count;
            }

            public int getTeacher_count() {
                return teacher_count;
            }
        }
    }
}
