/*
 * Response whose payload DataBeanX lists DataBean records under data. Each record has an integer
 * class code, a class_name, an amount_coin string and a create_time string.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailBean extends Result<DetailBean.DataBeanX> {

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Gson reads the JSON key class into classX because class is reserved in Java; here
             * the field is an int, so it reads 0 if the key is absent.
             */
            @SerializedName("class")
            private int classX;
            private String class_name;
            private String amount_coin;
            private String create_time;

            public int getClassX() {
                return classX;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getAmount_coin() {
                return amount_coin;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
