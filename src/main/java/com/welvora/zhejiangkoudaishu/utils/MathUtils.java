/*
 * Rounding and division on doubles through BigDecimal built from Double.toString, so a value like
 * 2.675 rounds as written (to 2.68) rather than by its binary value.
 */
package com.welvora.zhejiangkoudaishu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额等数值计算
 */
public class MathUtils {

    /**
     * 四舍五入保留scale位小数
     */
    public static double round(double value, double scale) {
        // scale is truncated to an int, so 2.9 acts as 2.
        return new BigDecimal(Double.toString(value)).setScale((int) scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 除法，除数为0时返回0
     */
    public static double divide(double dividend, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        // The quotient keeps 10 decimal places, rounded half up, before converting back to double.
        return new BigDecimal(Double.toString(dividend))
                .divide(new BigDecimal(Double.toString(divisor)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
