/*
 * Sets Result's payload to a wrapper around a list of course rows. Each row holds String
 * descriptive fields and several int flags. Reading the rows goes getList on the payload, then
 * iteration.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class HomeCourseBean extends Result<HomeCourseBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Gives every int member, including the public type field, a default of 0, so a missing
         * flag looks the same as a stored 0.
         */
        public static class ListBean {
            /**
             * Is the only public field and has no accessor. Any code can read or assign it
             * directly, unlike the private fields below.
             */
            public int type;
            private String id;
            private String name;
            private String image;
            private String course_class;
            private String teacher_name;
            /**
             * Keeps the price as a String; it needs parsing before comparing or summing.
             */
            private String price;
            /**
             * These four int flags each have only a getter. They are read-only through the class
             * once filled.
             */
            private int allow_pay_type;
            private int onlyVipWatch;
            private int show_vip_image;
            private int is_alone_video;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getCourse_class() {
                return course_class;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getPrice() {
                return price;
            }

            public int getAllow_pay_type() {
                return allow_pay_type;
            }

            public int getOnlyVipWatch() {
                return onlyVipWatch;
            }

            public int getShow_vip_image() {
                return show_vip_image;
            }

            public int getIs_alone_video() {
                return is_alone_video;
            }
        }
    }
}
