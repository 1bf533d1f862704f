/*
 * Wraps a list of plain strings as Result's payload.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class HotSearchBean extends Result<HotSearchBean.DataBean> {

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
