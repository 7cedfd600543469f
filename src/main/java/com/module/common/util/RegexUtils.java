/*
 * Format checks built on Pattern.matches, which compiles the pattern on every call. Null or empty
 * input is false for every check.
 */
package com.module.common.util;

import java.util.regex.Pattern;

/**
 * 常用的格式校验。
 */
public final class RegexUtils {
    /**
     * Word characters with optional -, + or . separators before the @, and at least one dotted
     * suffix after it.
     */
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    // 1 开头的 11 位数字
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    private static final String REGEX_NUMERIC = "^[0-9]+$";
    // 8 到 20 位，字母和数字都要有
    private static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
    // 非负的金额，最多两位小数
    private static final String REGEX_MONEY = "^(0|[1-9]\\d*)(\\.\\d{1,2})?$";

    public static boolean isEmail(CharSequence input) {
        return matches(REGEX_EMAIL, input);
    }

    public static boolean isMobileSimple(CharSequence input) {
        return matches(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isNumeric(String input) {
        return matches(REGEX_NUMERIC, input);
    }

    public static boolean isPassword(String input) {
        // The lookaheads reject input that is all digits or all letters: 12345678 and abcdefgh
        // fail, abc12345 passes.
        return matches(REGEX_PASSWORD, input);
    }

    /**
     * @return 是否为大于 0 的金额
     */
    public static boolean isPositiveMoney(String input) {
        // The regex runs first, so parseDouble only sees valid text. Leading zeros fail (01), and
        // 0 and 0.00 pass the regex but fail the > 0 test.
        return matches(REGEX_MONEY, input) && Double.parseDouble(input) > 0;
    }

    private static boolean matches(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
