/*
 * A response model whose data holds a course's class, name, teacher name, video count, sale time,
 * coupon price and a list of videos, each with a title and a price. All values are read-only
 * strings or lists.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseBalanceBean extends Result<CourseBalanceBean.DataBean> {

    public static class DataBean {
        @SerializedName("class")
        private String classX;
        private String name;
        private String teacher_name;
        /**
         * Counts, times and prices are kept as strings as received, so any arithmetic on them
         * needs parsing first.
         */
        private String video_count;
        private String sale_time;
        private String coupon_price;
        private List<Video> video;

        public String getClassX() {
            return classX;
        }

        public String getName() {
            return name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getVideo_count() {
            return video_count;
        }

        public String getSale_time() {
            return sale_time;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public List<Video> getVideo() {
            return video;
        }

        public static class Video {
            private String title;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
