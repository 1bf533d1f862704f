/*
 * A response model whose data describes a course's catalog header: name, image, author, price
 * string, allow_pay_type, teacher id and name, video count, goods, count and favorite_staus. Every
 * field is read-only except count.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class CourseVideoCatalogBean extends Result<CourseVideoCatalogBean.DataBean> {

    public static class DataBean {
        private String name;
        private String image;
        private String author;
        private String price;
        /**
         * An int, while the price beside it is a string, so the two are read differently.
         */
        private int allow_pay_type;
        private String teacher_id;
        private String teacher_name;
        private String video_count;
        private String goods;
        /**
         * The only field with a setter, so it can be changed in place after parsing.
         */
        private String count;
        private String favorite_staus;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAuthor() {
            return author;
        }

        public String getPrice() {
            return price;
        }

        public int getAllow_pay_type() {
            return allow_pay_type;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getVideo_count() {
            return video_count;
        }

        public String getGoods() {
            return goods;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFavorite_staus() {
            return favorite_staus;
        }
    }
}
