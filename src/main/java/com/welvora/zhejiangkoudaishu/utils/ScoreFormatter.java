/*
 * Formats a score to one decimal place in the default locale; for example, "4" becomes "4.0", and
 * locales with a decimal comma use a comma. Non-numeric text is returned unchanged.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 评分显示为一位小数，空值显示0.0
 */
public class ScoreFormatter {

    public static String format(String score) {
        if (TextUtils.isEmpty(score)) {
            return "0.0";
        }
        try {
            return String.format(Locale.getDefault(), "%.1f", Double.parseDouble(score));
        } catch (NumberFormatException e) {
            return score;
        }
    }
}
