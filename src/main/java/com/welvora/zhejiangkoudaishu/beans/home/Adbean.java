/*
 * Carries one image-and-URL pair as the payload type of Result. Both fields are private and have
 * no setters, so only reflection-based filling can set them.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

public class Adbean extends Result<Adbean.DataBean> {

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
