/*
 * Result whose DataBean wraps a single MicroVideoBean, read and replaced through getInfo and
 * setInfo and null until set.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class MicroVideoDetailBean extends Result<MicroVideoDetailBean.DataBean> {

    public static class DataBean {
        private MicroVideoBean info;

        public MicroVideoBean getInfo() {
            return info;
        }

        public void setInfo(MicroVideoBean info) {
            this.info = info;
        }

    }
}
