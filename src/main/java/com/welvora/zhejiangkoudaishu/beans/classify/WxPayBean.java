/*
 * Payment result whose Data.ch block carries app id, partner id, prepay id, nonce, timestamp and
 * sign, all as text.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;
import com.google.gson.annotations.SerializedName;

public class WxPayBean extends Result<WxPayBean.Data> {
    public class Data{
        public WxData ch;
        public class WxData{
            public String appid;
            public String partnerid;
            public String prepayid;
            /**
             * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
             * "package" onto it.
             */
            @SerializedName("package")
            public String packageX;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
