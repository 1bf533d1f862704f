/*
 * A response model whose data describes one video: title, image, filesrc, author, integer price
 * and allow_pay_type, expire, class name, teacher id and name, goods, comment_count and
 * favorite_staus. Only comment_count can be changed after parsing.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class VideoDetailBean extends Result<VideoDetailBean.DataBean> {

    public static class DataBean {
        private String title;
        private String image;
        private String filesrc;
        private String author;
        /**
         * Both price and allow_pay_type are ints here, while expire and the counts are strings.
         */
        private int price;
        private int allow_pay_type;
        private String expire;
        private String class_name;
        private String teacher_id;
        private String teacher_name;
        private String goods;
        private String comment_count;
        private String favorite_staus;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getFilesrc() {
            return filesrc;
        }

        public String getAuthor() {
            return author;
        }

        public int getPrice() {
            return price;
        }

        public int getAllow_pay_type() {
            return allow_pay_type;
        }

        public String getExpire() {
            return expire;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getGoods() {
            return goods;
        }

        public String getComment_count() {
            return comment_count;
        }

        /**
         * The only setter, so the comment count can be updated on the same object without parsing
         * again.
         */
        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getFavorite_staus() {
            return favorite_staus;
        }
    }
}
