/*
 * Converts dp and sp to whole pixels using the display density or scaled density, adding 0.5
 * before truncating so the result rounds; for example, 10dp at density 2.75 gives 28.
 */
package com.module.chart.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class ViewUtil
{

    public static int Dp2Px(Context context, float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp)
    {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
