/*
 * Density and screen size come from the system Resources, so those helpers need no Context. The
 * status-bar and notch checks query the Context they are given. Each notch check targets one
 * vendor and turns any reflection failure into false.
 */
package com.module.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

/**
 * 尺寸工具：dp 换算、屏幕宽高、状态栏高度，以及各厂商的刘海屏判断。
 */
public final class DimenUtils {

    /**
     * Uses Resources.getSystem(), so these values do not depend on any app Context passed to the
     * other methods.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
        // 2.75, 3dp gives 8.25 + 0.5 = 8.75, which casts to 8.
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which gives a height of 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    // 华为：HwNotchSizeUtil.hasNotchInScreen()
    public static boolean hasNotchAtHuawei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method, so the receiver argument passed to
            // invoke is ignored.
            return (Boolean) method.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    // OPPO：系统特性 com.oppo.feature.screen.heteromorphism
    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    // vivo：FtFeature.isFeatureSupport(0x20)
    public static boolean hasNotchAtVivo(Context context) {
        try {
            Class<?> feature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = feature.getMethod("isFeatureSupport", int.class);
            // A missing class, a missing method or a null result all land in the catch and report
            // no notch.
            return (Boolean) method.invoke(feature, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }

    // 小米：系统属性 ro.miui.notch 为 1
    public static boolean hasNotchAtXIAOMI(Context context) {
        try {
            Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method method = properties.getMethod("getInt", String.class, int.class);
            // getInt returns the given default of 0 when the property is unset, so only an
            // explicit value of 1 counts as a notch.
            return (Integer) method.invoke(properties, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
