/*
 * Static app settings persisted through SpUtils. The colour position and the fast-trade flag are
 * cached in static fields: until loadPrefs runs, their getters return 0 and false, and each of
 * their setters updates cache and storage together. Guide version and mobile are read from storage
 * on every call and default to "".
 */
package com.jaldedex.trade.session;

import com.module.common.util.SpUtils;

/**
 * App Settings.
 *
 */
public class AppPrefs {

    /**
     * Constant, so isEnabled always returns true.
     */
    private static final boolean enabled = true;
    private static int colorPosition;

    private static boolean fastTrade;

    public static int getColorPosition() {
        return colorPosition;
    }

    public static String getGuideVersion() {
        return SpUtils.get("guideversion", "");
    }

    public static String getMobile() {
        return SpUtils.get("mobile", "");
    }

    public static void loadPrefs() {
        fastTrade = SpUtils.get("fastTrade", false);
        colorPosition = SpUtils.getInt("colorPosition", 0);
    }

    public static boolean isFastTrade() {
        return fastTrade;
    }

    /**
     * Positions 0, 1 and 2 select a QuotationStyle scheme; any other value gets the scheme-0
     * result there.
     */
    public static void setColorPosition(int colorPosition) {
        AppPrefs.colorPosition = colorPosition;
        SpUtils.putInt("colorPosition", colorPosition);
    }

    public static void setGuideVersion(String guideversion) {
        SpUtils.put("guideversion", guideversion);
    }

    public static void setFastTrade(boolean setFastTrade) {
        AppPrefs.fastTrade = setFastTrade;
        SpUtils.put("fastTrade", setFastTrade);
    }

    public static void setMobile(String mobile) {
        SpUtils.put("mobile", mobile);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
