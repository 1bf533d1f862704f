/*
 * Response for a list of entries, each pairing an id with a nested CourseBean. The payload
 * DataBeanX holds the list under data, each DataBean holds an id and a course, and CourseBean
 * carries the display and pricing fields. Every field is private with only a getter, so nothing in
 * this file changes a value once it is filled.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionListBean extends Result<CollectionListBean.DataBeanX> {

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private CourseBean course;

            public String getId() {
                return id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean {
                private String id;
                private String name;
                private String image;
                /**
                 * Gson maps the JSON key class to this field, because class is a Java keyword and
                 * cannot be a field name.
                 */
                @SerializedName("class")
                private String classX;
                private String teacher_name;
                /**
                 * price is kept as a String, so a caller must parse it before doing any
                 * arithmetic.
                 */
                private String price;
                /**
                 * These three ints read 0 if they were never filled, so 0 cannot be told apart
                 * from a missing value.
                 */
                private int allow_pay_type;
                private int onlyVipWatch;
                private int show_vip_image;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getClassX() {
                    return classX;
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
            }
        }
    }
}
