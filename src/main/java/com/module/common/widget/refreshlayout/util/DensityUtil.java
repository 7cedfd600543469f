/*
 * Converts dp and sp to pixels and reads the screen width. dp2px uses the system display metrics,
 * so it needs no Context.
 */
package com.module.common.widget.refreshlayout.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算
 */
public final class DensityUtil {

    /**
     * dp 转 px（按系统密度）
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results. For example, 1.5dp at density 3
        // is 4.5, and 4.5 plus 0.5 truncates to 5.
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * sp 转 px
     */
    public static int sp2Px(Context context, float spValue) {
        return (int) (0.5f + spValue * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 屏幕宽度 px
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
