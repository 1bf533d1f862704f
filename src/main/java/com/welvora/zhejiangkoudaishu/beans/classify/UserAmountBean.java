/*
 * Result whose Data holds one text field, amount_coin.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class UserAmountBean extends Result<UserAmountBean.Data>{
    public class Data{
        public String amount_coin;
    }
}
