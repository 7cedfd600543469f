/*
 * Static shortcuts that forward to StatusBarUtil: one sets a status bar color and the other makes
 * the bar translucent.
 */
package com.jaldedex.trade.widget.statusbar;

import android.app.Activity;

import com.module.common.util.StatusBarUtil;

/**
 * 状态栏
 */
public final class StatusBarHelper {

    /**
     * 状态栏设为指定颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtil.setColor(activity, color, 0);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setupStatusBar(Activity activity) {
        StatusBarUtil.setTranslucent(activity);
    }
}
