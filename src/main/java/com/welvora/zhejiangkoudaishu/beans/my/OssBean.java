/*
 * Binds the generic Result type to its nested DataBean, which holds four string credential fields
 * and an int status behind plain getters and setters.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

public class OssBean extends Result<OssBean.DataBean> {

    /**
     * Field names start with capitals and each setter's parameter uses the same name, so the
     * parameter shadows the field and this. is what makes each assignment reach the field.
     */
    public static class DataBean {

        private String AccessKeyId;
        private String AccessKeySecret;
        /**
         * Expiration is kept as a raw string; nothing here parses or checks it.
         */
        private String Expiration;
        private String SecurityToken;
        private int status;
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }



        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
