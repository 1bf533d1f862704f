package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

/**
 * Response whose payload type is Object, so callers get no typed fields from it.
 */
public class MsgDetailBean extends Result<Object> {
}
