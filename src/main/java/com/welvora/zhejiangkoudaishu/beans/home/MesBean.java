/*
 * Nests two count values two levels deep: Result's payload is DataBeanX, whose getData returns the
 * inner record.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

public class MesBean extends Result<MesBean.DataBeanX> {

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Keeps both counts as Strings, so showing them needs no conversion but arithmetic
             * needs parsing. A null means the value was never filled.
             */
            private String msg_count;
            private String com_count;

            public String getMsg_count() {
                return msg_count;
            }

            public String getCom_count() {
                return com_count;
            }
        }
    }
}
