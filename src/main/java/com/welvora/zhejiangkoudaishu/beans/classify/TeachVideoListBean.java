/*
 * A response model whose data wraps a list of TeachVideoBean entries; the list is null if the
 * response has no list key.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class TeachVideoListBean extends Result<TeachVideoListBean.DataBean> {

    public static class DataBean {
        private List<TeachVideoBean> list;

        public List<TeachVideoBean> getList() {
            return list;
        }
    }
}
