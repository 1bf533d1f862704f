/*
 * Response whose payload DataBean carries two strings, code and invite_url; both are read-only and
 * null if never filled.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

public class QrBean extends Result<QrBean.DataBean> {

    public static class DataBean {
        private String code;
        private String invite_url;

        public String getCode() {
            return code;
        }

        public String getInvite_url() {
            return invite_url;
        }
    }
}
