/*
 * Wraps BigDecimal so decimal strings add, subtract, multiply, round and compare without binary
 * floating-point error. Every input string must parse as a BigDecimal; otherwise a
 * NumberFormatException propagates to the caller.
 */
package com.module.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 基于 BigDecimal 的精确计算，带 scale 的方法按四舍五入保留小数位。
 */
public final class ExactNumUtils {

    public static String add(String v1, String v2) {
        // toPlainString avoids exponent notation, so 1E+3 prints as 1000.
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String add(String v1, String v2, int scale) {
        // HALF_UP rounds the exact sum: 0.124 + 0.001 at scale 2 is 0.125, which becomes 0.13.
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal mul(String v1, String v2) {
        // The product is returned unscaled: 1.5 × 2.25 gives 3.375.
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    public static String mul(String v1, String v2, int scale) {
        return mul(v1, v2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String round(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 按 scale 位小数格式化，如 (1.5, 2) 为 "1.50"。
     */
    public static String regularizePrice(double value, int scale) {
        // Double.toString gives the shortest decimal text, so 2.675 at scale 2 rounds to 2.68.
        // Converting the exact binary value of the double would give 2.67 instead.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * @return 小数位数，如 "0.01" 为 2，整数为 0
     */
    public static int getPoint(String value) {
        int dot = value.indexOf('.');
        // Counts every character after the dot, trailing zeros included, so 1.50 gives 2.
        return dot < 0 ? 0 : value.length() - dot - 1;
    }

    /**
     * @return v1 是否大于 v2
     */
    public static boolean compare(String v1, String v2) {
        // compareTo ignores scale, so 1.0 and 1 count as equal and compare returns false for them.
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }

    /**
     * @return v1 是否大于等于 v2
     */
    public static boolean compare2(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) >= 0;
    }

    public static boolean isIntegerForDouble(double value) {
        // NaN never equals itself, so it returns false. Infinities equal their rint, so they
        // return true.
        return value == Math.rint(value);
    }
}
