/*
 * Response whose payload DataBean describes one order: its no, its course and teacher fields, its
 * payment state and times, and a goods list of GoodsBean line items, each with video_name,
 * days_text and an amount string. The amounts have mixed types: amount and amount_paid are boxed
 * Double, while discount_price and each GoodsBean amount are strings.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean extends Result<OrderDetailBean.DataBean> {

    public static class DataBean {
        private String no;
        private String course_id;
        private String course_name;
        private String teacher_name;
        /**
         * Gson maps the key class to classX because class is a Java keyword.
         */
        @SerializedName("class")
        private String classX;
        /**
         * These are boxed Double rather than double, so an absent value reads null, and unboxing
         * it, for example in arithmetic, throws NullPointerException.
         */
        private Double amount;
        private Double amount_paid;
        private String discount_price;
        private String is_paid;
        private String paid_class;
        private String paid_time;
        private String create_time;
        private List<GoodsBean> goods;

        public String getNo() {
            return no;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getClassX() {
            return classX;
        }

        public Double getAmount() {
            return amount;
        }

        public Double getAmount_paid() {
            return amount_paid;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getIs_paid() {
            return is_paid;
        }

        public String getPaid_class() {
            return paid_class;
        }

        public String getPaid_time() {
            return paid_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the stored list itself, so a change a caller makes to it is seen by every holder
         * of this DataBean.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String video_name;
            private String days_text;
            private String amount;

            public String getVideo_name() {
                return video_name;
            }

            public String getDays_text() {
                return days_text;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
