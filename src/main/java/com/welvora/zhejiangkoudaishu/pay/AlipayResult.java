/*
 * Extracts resultStatus from a semicolon-separated result string. parse() must be called before
 * getResultStatus(); until then, or when the input is empty, the status is null.
 */
package com.welvora.zhejiangkoudaishu.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式：resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {
    private String rawResult;
    private String resultStatus;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Each segment is tested independently. If several segments begin with resultStatus, the
        // last one wins.
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus")) {
                resultStatus = getValue(param, "resultStatus");
            }
        }
    }

    /**
     * Returns the text between "key={" and the last "}" in the segment. For "resultStatus={9000}",
     * the prefix is 14 characters long and the last brace is at index 18, so the result is "9000".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // If the prefix is missing, or no closing brace follows it, the result is null.
        // "resultStatus={}" yields an empty string.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
