/*
 * A response model whose data holds a course's class, name, image, teacher name, video count and a
 * list of videos. Each video carries an id, a title, three price strings (price, month_price,
 * year_price) and a checked flag. Everything is read-only except checked.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseBatchVideoBean extends Result<CourseBatchVideoBean.DataBean> {

    public static class DataBean {
        @SerializedName("class")
        private String classX;
        private String name;
        private String image;
        private String teacher_name;
        private String video_count;
        private List<Video> video;

        public String getClassX() {
            return classX;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getVideo_count() {
            return video_count;
        }

        public List<Video> getVideo() {
            return video;
        }

        public static class Video {
            private String id;
            private String title;
            /**
             * The three prices are separate strings and are not checked against each other; parse
             * them before comparing or summing.
             */
            private String price;
            private String month_price;
            private String year_price;
            /**
             * checked is false after parsing unless the response has a checked key; setChecked
             * lets callers change it later on the same object.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getMonth_price() {
                return month_price;
            }

            public String getYear_price() {
                return year_price;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
