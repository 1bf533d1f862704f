/*
 * Response whose payload DataBeanX lists DataBean order rows under data. Each row holds ids, a
 * crouse_name, an image, a class string, amount and paid_time strings, is_paid and is_alone_video
 * as strings, and three int counters. Every field is readable only through a getter.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderBean extends Result<MyOrderBean.DataBeanX> {

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String course_id;
            private String crouse_name;
            private String image;
            /**
             * Gson maps the JSON key class to classX, since class cannot name a Java field; unlike
             * in DetailBean, the value is a String here.
             */
            @SerializedName("class")
            private String classX;
            private String amount;
            private String paid_time;
            /**
             * is_paid and is_alone_video are strings, so any test against them compares text, not
             * booleans.
             */
            private String is_paid;
            private String is_alone_video;
            /**
             * The three ints read 0 if the key is absent.
             */
            private int sale_count;
            private int video_count;
            private int show_vip_image;

            public String getId() {
                return id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public String getCrouse_name() {
                return crouse_name;
            }

            public String getImage() {
                return image;
            }

            public String getClassX() {
                return classX;
            }

            public String getAmount() {
                return amount;
            }

            public String getPaid_time() {
                return paid_time;
            }

            public String getIs_paid() {
                return is_paid;
            }

            public String getIs_alone_video() {
                return is_alone_video;
            }

            public int getSale_count() {
                return sale_count;
            }

            public int getVideo_count() {
                return video_count;
            }

            public int getShow_vip_image() {
                return show_vip_image;
            }
        }
    }
}
