/*
 * Response whose payload DataBean holds name and username strings. Unlike many of the response
 * beans here, both fields have setters, so a caller may edit the payload in place.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

public class WithDrawBean extends Result<WithDrawBean.DataBean> {

    public static class DataBean {
        private String name;
        private String username;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
