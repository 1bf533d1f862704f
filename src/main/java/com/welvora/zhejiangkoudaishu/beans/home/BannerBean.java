/*
 * Sets Result's payload to a list of image-and-URL entries. An empty list means there are no
 * entries to read, and a missing payload leaves the list null.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class BannerBean extends Result<List<BannerBean.DataBean>> {

    public static class DataBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
