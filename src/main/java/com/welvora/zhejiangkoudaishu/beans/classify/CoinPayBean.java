/*
 * Result whose payload type is plain Object, so it carries no typed fields.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class CoinPayBean extends Result<Object>{
}
