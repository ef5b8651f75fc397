/*
 * Divides through BigDecimals built from the doubles' decimal strings. For example, div(1.0, 3.0,
 * 2) rounds half up to 0.33, and v2 of 0 throws ArithmeticException.
 */
package com.melriza.hdgjj.utils;

import java.math.BigDecimal;

/**
 * 精确的算术运算
 */
public class ArithUtils {

    /** v1 / v2，四舍五入保留 scale 位小数 */
    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
