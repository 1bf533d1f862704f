/*
 * Nests a list of video entries three levels deep: Result's payload DataBean holds a VideoBean,
 * which holds the list. Reaching an entry means chaining getVideo then getList. Either step
 * returns null if that level was never filled.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ResultItem extends Result<ResultItem.DataBean> {

    public static class DataBean {
        private VideoBean video;

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean {
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Carries both an entry id and a course_id, and both a name and a course_name. These
             * are separate fields, so code must pick the one it needs rather than treating them as
             * the same.
             */
            public static class ListBeanX {
                private String id;
                private String course_id;
                private String course_name;
                private String name;
                private String image;
                private String course_class;
                private String teacher_name;
                /**
                 * Keeps the price as a String, while allow_pay_type is an int that reads as 0 when
                 * unset.
                 */
                private String price;
                private int allow_pay_type;

                public String getId() {
                    return id;
                }

                public String getCourse_id() {
                    return course_id;
                }

                public String getCourse_name() {
                    return course_name;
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
            }
        }
    }
}
