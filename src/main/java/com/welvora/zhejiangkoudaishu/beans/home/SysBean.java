/*
 * Nests a list of message records two levels deep under Result's payload. Each record has text
 * fields, an int class value and an int read flag. Of all these fields, only the read flag has a
 * setter.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SysBean extends Result<SysBean.DataBeanX> {

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String content;
            private String create_time;
            private String active_url;
            /**
             * Maps the incoming key "class" onto classX through Gson, because class is a Java
             * keyword and cannot be a field name. Renaming classX without this annotation would
             * stop it matching that key.
             */
            @SerializedName("class")
            private int classX;
            private int is_read;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getActive_url() {
                return active_url;
            }

            public int getClassX() {
                return classX;
            }

            public int getIs_read() {
                return is_read;
            }

            /**
             * Is the only setter in the record, so the read state can be updated locally without
             * touching the other fields.
             */
            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }
        }
    }
}
