/*
 * No-op TextWatcher, so subclasses override only the callbacks they need; every method here is
 * empty.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需要关心部分回调的TextWatcher
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
