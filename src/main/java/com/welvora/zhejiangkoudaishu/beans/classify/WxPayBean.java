package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;
import com.google.a.a.c_2;

public class WxPayBean extends Result<WxPayBean.Data> {
    public class Data{
        public WxData ch;
        public class WxData{
            public String appid;
            public String partnerid;
            public String prepayid;
            @c_2(a = "package")
            public String packageX;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
