/*
 * Response model whose Result payload is a List of RadioBean.
 */
package com.welvora.zhejiangkoudaishu.beans.radio;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class RadioListBean extends Result<List<RadioBean>> {
}
