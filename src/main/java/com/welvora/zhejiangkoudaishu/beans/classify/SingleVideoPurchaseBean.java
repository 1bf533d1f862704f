/*
 * A response model whose data describes one video for purchase: id, title, image and three price
 * strings.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class SingleVideoPurchaseBean extends Result<SingleVideoPurchaseBean.DataBean> {

    public static class DataBean {
        private String id;
        private String title;
        private String image;
        /**
         * price, month_price and year_price are all strings, so they must be parsed before
         * comparing or adding.
         */
        private String price;
        private String month_price;
        private String year_price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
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
    }
}
