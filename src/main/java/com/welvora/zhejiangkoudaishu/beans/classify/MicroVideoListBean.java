/*
 * A response model whose data wraps a list of MicroVideoBean entries; the list is null if the
 * response has no list key.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class MicroVideoListBean extends Result<MicroVideoListBean.DataBean> {

    public static class DataBean {
        private List<MicroVideoBean> list;

        public List<MicroVideoBean> getList() {
            return list;
        }
    }
}
