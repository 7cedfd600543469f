// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): the pinyin initial of a CJK char, by GB2312 code ranges.
package com.github.promeg.pinyinhelper;

import java.nio.charset.Charset;

public final class Pinyin {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** First GB2312 code of each initial among the level-1 chars (which are in pinyin order). */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** One past the last level-1 char. */
    private static final int END = 0xD7FA;

    /**
     * The upper-case initial for a level-1 CJK char; any other char as it is.
     */
    public static String toPinyin(char c) {
        if (c < 0x80) {
            return String.valueOf(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            for (int i = STARTS.length - 1; i >= 0; i--) {
                if (code >= STARTS[i] && code < END) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        return String.valueOf(c);
    }
}
