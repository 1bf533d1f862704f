/*
 * Response whose payload DataBean exposes a single count integer; getCount returns 0 if it was
 * never filled.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

public class ClassApplyBean extends Result<ClassApplyBean.DataBean> {

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
