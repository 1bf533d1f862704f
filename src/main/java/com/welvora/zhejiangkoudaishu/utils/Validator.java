/*
 * Static regex checks on input strings, each compiling its pattern on every call. Pattern.matches
 * and matches() test the whole string. Every method except isPhoneNumber throws
 * NullPointerException for null input.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Accepts exactly 11 digits, where the first is 1 and the second is any of 1 to 9. For
        // example, 13800000000 passes and 10800000000 fails.
        Pattern p = Pattern.compile("[1][123456879]\\d{9}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isPostalCode(String postalCode) {
        // Accepts exactly six digits with a non-zero first digit, so 310000 passes and 012345
        // fails.
        Pattern p = Pattern.compile("^[1-9][0-9]{5}$");
        Matcher m = p.matcher(postalCode);
        return m.matches();
    }

    /**
     * 检查字符串是否不是纯中文或含有空白字符
     *
     * @param str 待检查的字符串
     * @return 如果字符串不全是中文或含有空白字符，则返回true；否则返回false
     */
    public static boolean hasInvalidChineseOrSpace(String str) {
        // The range 4e00 to 9fa5 covers common CJK ideographs. The + means an empty string is not
        // all Chinese, so "" returns true.
        String CHINESE_REGEX = "^[\\u4e00-\\u9fa5]+$";
        // 编译正则表达式模式
        Pattern pattern = Pattern.compile(CHINESE_REGEX);
        // 判断字符串是否全是汉字
        boolean allChinese = Pattern.matches(pattern.pattern(), str);

        //编译正则表达式模式
        Pattern pattern2 = Pattern.compile("^[^\\s]*$");
        //判断字符串是否不含空白字符
        boolean noWhitespace = Pattern.matches(pattern2.pattern(), str);

        if (!allChinese || !noWhitespace) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查字符串是否含有中文、英文、数字以外的字符或空白字符
     *
     * @param str 待检查的字符串
     * @return 如果字符串不全由中文、英文、数字组成或含有空白字符，则返回true；否则返回false
     */
    public static boolean hasInvalidAlnumChinese(String str) {
        // For example, "abc汉1" returns false, while "a b" and "a_b" return true. An empty string
        // also returns true because of the +.
        String ALNUM_CHINESE_REGEX = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
        // 编译正则表达式模式
        Pattern pattern = Pattern.compile(ALNUM_CHINESE_REGEX);
        // 判断字符串是否只由字母、数字、汉字组成
        boolean alnumChineseOnly = Pattern.matches(pattern.pattern(), str);

        //编译正则表达式模式
        Pattern pattern2 = Pattern.compile("^[^\\s]*$");
        //判断字符串是否不含空白字符
        boolean noWhitespace = Pattern.matches(pattern2.pattern(), str);

        if (!alnumChineseOnly || !noWhitespace) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAlphanumeric(String str) {
        String ALNUM_REGEX = "^[a-zA-Z0-9]+$";

        Pattern pattern = Pattern.compile(ALNUM_REGEX);                   // 编译正则表达式模式

        boolean alnumOnly = Pattern.matches(pattern.pattern(), str);  // 判断字符串是否只由字母和数字组成

        //编译正则表达式模式
        Pattern pattern2 = Pattern.compile("^[^\\s]*$");
        //判断字符串是否不含空白字符
        boolean noWhitespace = Pattern.matches(pattern2.pattern(), str);

        // Only the letters-and-digits test decides the result. An empty string returns false.
        return alnumOnly;
    }

    /**
     * 检查字符串是否为单个非字母、非中文的字符
     *
     * @param str 待检查的字符串
     * @return 如果字符串只有一个字符且不是字母或中文，则返回true；否则返回false
     */
    public static boolean isSingleNonLetter(String str) {
        // With no quantifier, the pattern matches exactly one character that is neither an ASCII
        // letter nor in the CJK range. So "1" and "?" return true, while "ab", "a" and "" return
        // false.
        String SINGLE_NON_LETTER_REGEX = "^[^a-zA-Z\\u4e00-\\u9fa5]";
        // 编译正则表达式模式
        Pattern pattern = Pattern.compile(SINGLE_NON_LETTER_REGEX);
        // 匹配整个字符串
        boolean singleNonLetter = Pattern.matches(pattern.pattern(), str);
        return singleNonLetter;
    }



    /**
     * 判断字符串是否全是数字
     */
    public static boolean isDigitsOnly(String str) {
        // The * lets an empty string match, so "" counts as digits only and returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

}
