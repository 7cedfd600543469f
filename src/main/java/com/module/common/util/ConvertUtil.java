/*
 * Null-tolerant conversions for quote strings. Depending on the helper, empty input becomes an
 * empty string, "0" or 0.
 */
package com.module.common.util;

import android.text.TextUtils;

/**
 * 行情数值的字符串转换。
 */
public final class ConvertUtil {

    /**
     * 行情价格的显示文本，空值显示为空串。
     */
    public static String changTVsize(String price) {
        return price == null ? "" : price;
    }

    /**
     * 空值当作 "0"，以便后续按数字处理。
     */
    public static String formatToZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * 无法解析的值当作 0。
     */
    public static double convertToDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Text that fails to parse, such as "abc" or "1.2.3", lands in the catch and gives 0,
            // the same as empty input.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
