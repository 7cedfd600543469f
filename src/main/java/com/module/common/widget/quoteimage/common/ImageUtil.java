/*
 * Static helpers for drawing quote charts: drawing and measuring text, formatting timestamp
 * strings of at least 12 digits into date and time labels, turning scaled numbers into price,
 * percent and volume strings, and picking rise, fall or level colors from a value's sign. Nearly
 * all methods are stateless and work only on their arguments. The one shared piece of state is a
 * static Paint that getStringWeight reconfigures on every call. The two public static boolean
 * flags are only declared and assigned here, and nothing in this class reads them.
 */
package com.module.common.widget.quoteimage.common;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ImageUtil {
    public static final int RT_HEAD = 6;
    public static final int RT_BOTTOM = 2;
    public static final int KL_HEAD = 6;
    public static final int KL_BOTTOM = 2;
    public static final int colorRise = 0xFFF4484D; //涨色
    public static final int colorFall = 0xFF1DBD7D; //跌色
    public static final int colorLevel = 0xFF383838; //平色

    /**
     * Used only by getStringWeight, which overwrites its text size on each call, so the size left
     * on it is always the last one measured.
     */
    private static Paint paint = new Paint();

    public static boolean isStartRequestMoreBoo = false;
    public static boolean isKLDataEndBoo = false;

    /**
     * 将一条Text写入Canvas中
     */
    public static void drawText(String text, float x, float y, Paint p, Canvas c) {
        // Null or empty text is skipped, so nothing is drawn for it.
        if (text == null || "".equals(text)) {
        } else {
            c.drawText(text, x, y, p);
        }
    }

    public static String formatDate(String strDate) {
        if (isNull(strDate)) return "";

        // Digits 0-3, 4-5 and 6-7 are joined by dashes, and digits 8-9 and 10-11 by a colon, so a
        // 12-digit string gives the full date and time. Lengths 8 to 11 give only the date, and
        // shorter non-empty strings give an empty string.
        StringBuffer temp = new StringBuffer(16);
        if (strDate.length() >= 12) {
            temp.append(strDate.substring(0, 4)).append("-").append(strDate.substring(4, 6)).append("-").append(strDate.substring(6, 8)).append(" ").append(strDate.substring(8, 10)).append(":").append(strDate.substring(10, 12));
        } else if (strDate.length() >= 8 && strDate.length() < 12) {
            temp.append(strDate.substring(0, 4)).append("-").append(strDate.substring(4, 6)).append("-").append(strDate.substring(6, 8));
        }
        return temp.toString().trim();
    }

    /**
     * 只保留两位小数点
     */
    public static String getDecimal(float val) {
        String str = "";
        // The pattern always keeps at least one integer digit and exactly two decimals, so 0.5
        // becomes "0.50" and 3.14159 becomes "3.14" under DecimalFormat's default half-even
        // rounding.
        DecimalFormat format = new DecimalFormat("##0.00");
        try {
            str = format.format(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int getFontHeight(Paint.FontMetrics fm) {
        // Ascent is negative in FontMetrics, so this subtraction adds the space above and below
        // the baseline.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public static int getLineHeight(Paint paint) {
        return getFontHeight(paint.getFontMetrics()) + 2;
    }

    public static int getOver(double big) {
        // Only the last integer digit is checked, so 12345 yields 1 and 12344 yields 0; callers
        // add this to round up a truncated digit.
        int a = (int) big % 10;
        if (a >= 5) {
            return 1;
        } else {
            return 0;
        }
    }

    public static long getStringToLong(String val, int dec) {
        // Null, empty and unparsable input all return 1 rather than 0; for example "12.34" with
        // dec 2 gives 1234.
        if (isNull(val)) return 1;
        long returnValue = 1;
        double temp;
        try {
            temp = Double.valueOf(val);
            temp *= multiple(dec);
            returnValue = Math.round(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public static int getStringWeight(String str, int fontSize) {
        paint.setTextSize(fontSize);
        return (int) paint.measureText(str);
    }

    public static int getValueColor(String value) {
        if (isNull(value)) return colorLevel;

        if (value.startsWith("+")) return colorRise;
        // Any text that parses to zero or more is colored as rising; "-0.00%" parses to -0.0,
        // which Java treats as >= 0, so it also returns colorRise. Text that is not a number
        // throws NumberFormatException.
        if (Double.valueOf(value.replace("%", "")) >= 0) return colorRise;
        if (value.startsWith("-")) return colorFall;
        if (Double.valueOf(value.replace("%", "")) < 0) return colorFall;
        return colorLevel;
    }

    /**
     * 将一个int的数字转换成百分比的字符串输出：100 -> 10.00%
     */
    public static String int2Percentage(double data) {
        // Worked trace for 1234: whole=1, inHundredths=123.4, wholeInHundredths=100,
        // hundredths=23, over=4, result "1.23%". For 1995: hundredths=99, and over=5 bumps it to
        // 100, which carries to "2.00%".
        int whole = (int) (Math.abs(data) / 1000);
        double inHundredths = Math.abs(data) / (10);
        double wholeInHundredths = (whole * 1000 / 10);
        int hundredths = (int) (inHundredths - wholeInHundredths);
        double absData = Math.abs(data);
        int over = (int) absData % 10;
        StringBuffer sb = new StringBuffer(10);
        if (data < 0)
            sb.append("-");
        if (over >= 5) {
            hundredths = hundredths + 1;
        }
        if (hundredths >= 100) {
            sb.append(whole + 1).append(".").append("00");
        } else {
            sb.append(whole).append(".");
            if (hundredths < 10) {
                sb.append('0');
            }
            sb.append(hundredths);
        }
        sb.append("%");
        return sb.toString();
    }

    private static boolean isEqual(String data, String tmp, int length) {
        if (data == null || tmp == null) {
            return false;
        }
        // Both strings must have at least `length` characters; otherwise the prefixes are reported
        // as different.
        if (data.length() < length || tmp.length() < length) {
            return false;
        }
        data = data.substring(0, length);
        tmp = tmp.substring(0, length);
        return data.equals(tmp);
    }

    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    public static String longToPrice(double value, int size) {
        return utilFuncIntToPrice(value, size);
    }

    public static String utilFuncIntToPrice(double data, int digits) {
        // With no digits the value is rounded away from zero, so 12.1 gives "13".
        if (digits == 0) {
            return (new BigDecimal(data).setScale(0, BigDecimal.ROUND_UP).toString());
        }
        if (digits < 0) digits = 0;
        StringBuffer resultStr = new StringBuffer();
        int n = 1;
        for (int ii = 0; ii < digits; ii++) {
            n = 10 * n;
        }
        if (data >= 0) {
            // Dividing by a power of ten always has an exact quotient, so the divide without a
            // scale cannot throw; 12345 with 2 digits gives "123.45".
            resultStr.append((new BigDecimal(data)).divide(new BigDecimal(n)).setScale(digits, BigDecimal.ROUND_UP));
        } else {
            resultStr.append("-").append((new BigDecimal(-data)).divide(new BigDecimal(n)).setScale(digits, BigDecimal.ROUND_UP));
        }
        return resultStr.toString();
    }

    public static String utilFuncLongToVol(double intValue) {
        double num = 10000 * 10000;
        long tempVal = 0;
        long tempVal1 = 0;
        //单位字符，32表示无单位
        int flag = 0;
        // Trace for 123456: it reaches the second branch, tempVal=12, tempVal1=34.56 plus
        // getOver(12345)=1, truncated to 35, giving "12.35" followed by the unit character.
        if (intValue >= num) {
            flag = 20159;  //亿
            tempVal = (long) (intValue / num);
            tempVal1 = (long) ((intValue / (num / 100)) % 100 + getOver((long) (intValue / (num / 1000))));
        } else if (intValue >= 10000) {
            flag = 19975;  //万
            tempVal = (long) (intValue / 10000);
            tempVal1 = (long) ((intValue / 100) % 100 + getOver((long) (intValue / 10)));
        } else {
            flag = 32;
            tempVal = (long) intValue;
            tempVal1 = 0;
        }
        StringBuffer sb = new StringBuffer(32);
        // A carry of 100 in the two-digit fraction moves into the integer part.
        if (tempVal1 >= 100) {
            tempVal++;
            tempVal1 = 0;
        }
        sb.append(tempVal);
        // For 1234567 tempVal is 123, so the fraction is dropped and only "123" plus the unit is
        // printed.
        if (tempVal < 100) {//取小数位 如果长度大于100 则为整万或整亿
            if (tempVal1 > 0) {
                sb.append('.');
                sb.append(tempVal1 < 10 ? "0" : "").append(tempVal1);
            }
        }
        if (flag != 32) {
            // The code in flag is cast to a char so the unit character is appended directly after
            // the number.
            sb.append((char) flag);
        }
        return sb.toString();
    }

    /**
     * 日期line
     */
    public static String formatDate(String strDate, int line) {
        if (isNull(strDate)) return "";

        StringBuffer temp = new StringBuffer(16);
        if (strDate.length() >= 12) {
            if (line == 0) {
                temp.append(strDate.substring(0, 4));
                temp.append("-");
                temp.append(strDate.substring(4, 6));
                temp.append("-");
                temp.append(strDate.substring(6, 8));
            } else if (line == 1) {
                temp.append(strDate.substring(8, 10));
                temp.append(":");
                temp.append(strDate.substring(10, 12));
            } else if (line == 2) {
                temp.append(strDate.substring(8, 10));
                temp.append(":");
                temp.append(strDate.substring(10, 12));
            } else if (line == 3) {
                temp.append(strDate.substring(4, 6));
                temp.append("-");
                temp.append(strDate.substring(6, 8));
            }
        }
        return temp.toString().trim();
    }

    public static String formatDate(String strDate, int line, String codeSymbol, String leaf) {
        if (isNull(strDate)) return "";

        StringBuffer temp = new StringBuffer();
        if (strDate.length() >= 12) {
            if (line == 0) {
                // When the leaf string shares the first four characters, the year is left out. A
                // null or short leaf makes isEqual false, so the full form is used.
                if (isEqual(strDate, leaf, 4)) {
                    temp.append(strDate.substring(4, 6)).append(codeSymbol).append(strDate.substring(6, 8));
                } else {
                    temp.append(strDate.substring(0, 4)).append(codeSymbol).append(strDate.substring(4, 6)).append(codeSymbol).append(strDate.substring(6, 8));
                }
            } else if (line == 2) {
                // When the first eight characters match, only the time is shown; otherwise the
                // month and day are placed in front of it.
                if (isEqual(strDate, leaf, 8)) {
                    temp.append(strDate.substring(8, 10)).append(":").append(strDate.substring(10, 12));
                } else {
                    temp.append(strDate.substring(4, 6)).append(codeSymbol).append(strDate.substring(6, 8)).append(" ").append(strDate.substring(8, 10)).append(":").append(strDate.substring(10, 12));
                }
            } else if (line == 1) {
                if (isEqual(strDate, leaf, 4)) {
                    temp.append(strDate.substring(4, 6));
                } else {
                    temp.append(strDate.substring(0, 4)).append(codeSymbol).append(strDate.substring(4, 6));
                }
            }
        }
        return temp.toString().trim();
    }

    public static int getValueColor(int value) {
        if (value > 0) return colorRise;
        if (value < 0) return colorFall;
        return colorLevel;
    }

    public static int multiple(int i) {
        // Returns 10 to the power i, and 1 when i is zero or negative; for example, 2 gives 100.
        int multiple = 1;
        for (int j = 0; j < i; j++) {
            multiple *= 10;
        }
        return multiple;
    }
}
