/*
 * Sets Result's payload to a list of entries, each with an id, name and image. The int id reads as
 * 0 unless reflection fills it, because the class never assigns its own private fields.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CategoryBean extends Result<List<CategoryBean.DataBean>> {

    public static class DataBean {
        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
