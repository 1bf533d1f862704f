/*
 * Carries one info record with a name, an avatar path, a description and two counts. Reading it
 * goes getInfo on the payload, which is null unless filled.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

public class OrgaDetailBean extends Result<OrgaDetailBean.DataBean> {

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String name;
            private String avatar_path;
            private String desc;
            /**
             * Stores both counts as Strings, unlike OrgSearchBean.ListBean, where teacher_count is
             * an int. Converting between the two needs parsing.
             */
            private String course_count;
            private String teacher_count;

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

            public String getTeacher_count() {
                return teacher_count;
            }
        }
    }
}
