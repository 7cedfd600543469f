/*
 * Maps the market colour setting, AppPrefs.getColorPosition with values 0 to 2, onto share
 * backgrounds and coloured price strings, and formats change rates and decimals for display.
 */
package com.jaldedex.trade.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jaldedex.trade.R;
import com.jaldedex.trade.session.AppPrefs;
import com.module.common.util.AppUtils;

public class MarketUtil {


    /**
     * Position 0 gives the red long background, 1 green and 2 blue; any other value keeps the red
     * default.
     */
    public static Drawable getShareLongBg(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_long_red);
        switch (AppPrefs.getColorPosition()) {
            case 0:
                drawable = context.getResources().getDrawable(R.drawable.bg_long_red);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.bg_long_green);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.bg_long_blue);
                break;
        }
        return drawable;
    }

    /**
     * Position 0 gives the green short background, and 1 and 2 give red; any other value keeps the
     * green default.
     */
    public static Drawable getShareShortBg(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_short_green);
        switch (AppPrefs.getColorPosition()) {
            case 0:
                drawable = context.getResources().getDrawable(R.drawable.bg_short_green);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.bg_short_red);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.bg_short_red);
                break;
        }
        return drawable;
    }

    /**
     * Returns a signed percentage. Empty or null gives +0.00%. An unsigned value such as 0.5 gives
     * +0.5% after one % is stripped, and a signed value such as -1.2 or +2 just gets % appended,
     * giving -1.2% and +2%.
     */
    public static String transformUpDownRate(String s) {
        String number = "+0.00%";
        String symbol;
        if (TextUtils.isEmpty(s)) {
            return number;
        }
        String a = s.replace("%", "");
        if (s.startsWith("-")) {
            if (Double.parseDouble(a) != 0d) {
                number = s + "%";
            }
            symbol = "";
        } else if (s.startsWith("+")) {
            number = s + "%";
            symbol = "";
        } else {
            number = a;
            symbol = "+";
        }

        // For signed input this replaces the first branch's result, so -0 gives -0%. Unsigned text
        // that is not a number throws NumberFormatException from parseDouble.
        if (s.startsWith("-") || s.startsWith("+")) {
            number = s + "%";
        } else {
            double doubleNumber = Double.parseDouble(number);
            if (doubleNumber >= 0) {
                number = symbol + number + "%";
            }
        }

        return number;
    }


    /**
     * Only when a dot appears after the first character are trailing zeros and then a trailing dot
     * removed: 12.500 becomes 12.5 and 3.000 becomes 3, while 100 and .50 are returned unchanged.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /*
    根据行情颜色配置显示行情标红标绿的情况
     */
    public static String getStringResource(String s) {

        // Null, empty or unsigned text gives level_price. A leading + or - picks up_price or
        // down_price and swaps the colour code inside it by position: position 0 shows rises as
        // #E65656 and falls as #30CBA6, position 1 leaves both strings unchanged, and position 2
        // turns rises to #0055FE.
        if (MarketUtil.isNull(s)) {
            return AppUtils.getAppContext().getResources().getString(R.string.level_price);
        } else if (s.startsWith("+")) {
            switch (AppPrefs.getColorPosition()) {
                case 0:
                    return AppUtils.getAppContext().getResources().getString(R.string.up_price).replace("#30CBA6", "#E65656");
                case 1:
                    return AppUtils.getAppContext().getResources().getString(R.string.up_price).replace("#30CBA6", "#30CBA6");
                case 2:
                    return AppUtils.getAppContext().getResources().getString(R.string.up_price).replace("#30CBA6", "#0055FE");

            }
            return AppUtils.getAppContext().getResources().getString(R.string.up_price).replace("#30CBA6", "E65656");
        } else if (s.startsWith("-")) {
            switch (AppPrefs.getColorPosition()) {
                case 0:
                    return AppUtils.getAppContext().getResources().getString(R.string.down_price).replace("#E65656", "#30CBA6");
                case 1:
                    return AppUtils.getAppContext().getResources().getString(R.string.down_price).replace("#E65656", "#E65656");
                case 2:
                    return AppUtils.getAppContext().getResources().getString(R.string.down_price).replace("#E65656", "#E65656");

            }
            return AppUtils.getAppContext().getResources().getString(R.string.down_price).replace("#E65656", "#30CBA6");
        } else {
            return AppUtils.getAppContext().getResources().getString(R.string.level_price);
        }
    }

    private static boolean isNull(String s) {
        if (s == null)
            return true;
        return s.length() == 0;
    }
}
