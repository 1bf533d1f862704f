/*
 * A response model whose data carries only an order id, as a string.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class OrderBean extends Result<OrderBean.DataBean> {

    public static class DataBean {
        private String orders_id;

        public String getOrders_id() {
            return orders_id;
        }
    }
}
