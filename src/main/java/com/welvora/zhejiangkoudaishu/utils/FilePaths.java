/*
 * Provides static, stateless string and number helpers: blank checks, parsing with fallback
 * values, reading a stream into text with "<br>" after each line, bounded substrings, China-locale
 * currency formatting, and removal of whitespace or substrings. The parse methods catch any
 * exception and return a default instead of throwing.
 */
package com.welvora.zhejiangkoudaishu.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilePaths {
    /**
     * Only space, tab, carriage return and newline count as blank. Any other character, including
     * other Unicode whitespace, makes the string non-blank.
     */
    public static boolean isBlank(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        else {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) != ' ' && str.charAt(i) != '\t' && str.charAt(i) != '\r'
                        && str.charAt(i) != '\n') {
                    return false;
                }
            }
            return true;
        }
    }

    public static int parseInt(String input, int defaultValue) {
        try {
            // Null, empty, decimal text such as "12.5", and out-of-range values all yield
            // defaultValue.
            return Integer.parseInt(input);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt (Object obj) {
        if (obj == null) return 0;
        // Converts through toString, so an Integer 7 gives 7, but a Double 7.0 prints as "7.0" and
        // gives 0.
        return parseInt(obj.toString(), 0);
    }

    public static long parseLong(String input) {
        try {
            // Null, malformed or out-of-range input returns 0, so a real 0 and a failure look the
            // same.
            return Long.parseLong(input);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * parse boolean string , if input is null , return false.
     *
     * @param b boolean string
     * @return boolean
     */
    public static boolean parseBoolean(String b) {
        try {
            // Boolean.parseBoolean is true only for "true", ignoring case, so "yes", "1" and null
            // all give false.
            return Boolean.parseBoolean(b);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each line, including the last, is followed by "<br>", so "a\nb" becomes "a<br>b<br>".
     * Decoding uses the platform default charset. On an IOException the trace is printed and the
     * text read so far is returned.
     */
    public static String readLinesAsHtml(InputStream is) {
        StringBuffer sb = new StringBuffer();
        InputStreamReader in = null;
        BufferedReader br = null;

        try {
            in = new InputStreamReader(is);
            br = new BufferedReader(in);
            String line = br.readLine();
            while (line != null) {
                sb.append(line + "<br>");
                line = br.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in.close();
                }
                if (br != null) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {

            }
        }
        return sb.toString();
    }


    /**
     * Clamps start into 0..length and the end to the string's length; a negative length becomes 1.
     * For example, start 3 with length 10 on "abcdef" returns "def", and start 9 returns "".
     */
    public static String safeSubstring(int start, int length, String string) {
        if (string == null) {
            return "";
        }

        int strLength = string.length();

        if (start < 0) {
            start = 0;
        }
        if (start > strLength) {
            start = strLength;
        }
        if (length < 0) {
            length = 1;
        }

        int end = start + length;

        if (end > strLength) {
            end = strLength;
        }

        return string.substring(start, end);
    }

    /**
     * 格式化BigDecimal为人民币金额
     */
    public static String formatCurrency(BigDecimal n) {
        // Uses the China locale's currency symbol with two decimals, so 12.5 formats as the yuan
        // sign followed by "12.50".
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        return format.format(n);
    }

    /**
     * 格式化float为人民币金额，去掉首个货币符号
     */
    public static String formatCurrencyFloat(float n) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String s = format.format(n);
        // Drops the leading currency symbol. For negative output it expects a minus sign before
        // the symbol and keeps the minus, so "-¥3.00" becomes "-3.00".
        return s.startsWith("-") ? "-" + s.substring(2) : s.substring(1);
    }

    /**
     * 消除空白
     *
     * @param aStr 待处理的字符串
     */
    public static String removeWhitespace(String aStr) {
        if (aStr != null) {
            // At each position the first alternative, "\s*", is tried first and already covers
            // tab, CR and newline. Its empty matches are replaced with nothing, so other
            // characters stay, and " a b\n" becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(aStr);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    /**
     * @param aStringList
     * @param aStr        需要删除的字符串
     * @return 删除字符串后List中的元素
     */
    public static List<String> removeFromEach(List<String> aStringList, String aStr) {
        // Builds a new list and leaves the input list unchanged. Each element has every occurrence
        // of aStr removed, not just the first.
        List<String> outList = new ArrayList<String>();
        Iterator<String> iterator = aStringList.iterator();
        while (iterator.hasNext()) {
            String cur = iterator.next();
            if (cur.contains(aStr)) {
                cur = cur.replace(aStr, "");
            }
            outList.add(cur);
        }
        return outList;
    }

    /**
     * @param aStr
     * @param tartgetStr
     * @return 删除字符串中的字符
     */
    public static String removeSubstring(String aStr, String tartgetStr) {
        String aReturn = aStr;
        // Every occurrence is removed, so removing "ab" from "abcab" gives "c".
        if (aReturn.contains(tartgetStr)) {
            aReturn = aReturn.replace(tartgetStr, "");
        }
        return aReturn;
    }

    public static String defaultIfNull(String aStr, String aDefaultStr) {
        return aStr == null ? aDefaultStr : aStr;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

}
