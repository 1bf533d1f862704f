/*
 * Sets Result's payload to a wrapper around a list of video rows. Each row has String id, name,
 * image, class name and price, plus an int allow_pay_type.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class TeachRecVideo extends Result<TeachRecVideo.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same field set as CourseBean apart from onlyVipWatch, but it is a separate type,
         * so entries cannot be passed where a CourseBean is expected.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String image;
            private String class_name;
            /**
             * Keeps the price as text. allow_pay_type is an int that defaults to 0.
             */
            private String price;
            private int allow_pay_type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getClass_name() {
                return class_name;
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
