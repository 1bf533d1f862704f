/*
 * Response whose payload DataBean carries one orders_id integer; getOrders_id returns 0 if it was
 * never filled.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

public class ChargeBean extends Result<ChargeBean.DataBean> {

    public static class DataBean {
        private int orders_id;

        public int getOrders_id() {
            return orders_id;
        }
    }
}
