/*
 * Window and view adjustments for the status bar: its colour, light icons, a transparent bar drawn
 * over the content, and top padding or margin that keeps views clear of it. Heights come from
 * DimenUtils. The offset and padding helpers add to the existing values, so repeating a call
 * shifts the view again.
 */
package com.module.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、浅色模式（深色图标）、透明，以及给内容让出状态栏高度。
 */
public final class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return DimenUtils.getStatusBarHeight(context);
    }

    /**
     * @param alpha 叠加在颜色上的黑色透明度，0 到 255，0 为原色
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding the system-bar-backgrounds flag is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    public static void setLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ORs in the light-status flag, keeping any other visibility flags that are already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面。
     */
    public static void setTranslucent(Activity activity) {
        // An alpha of 0 gives fully transparent black, so the bar shows the content behind it, and
        // no view is offset.
        setTranslucentForImageViewInFragment(activity, 0, null);
    }

    /**
     * 状态栏透明（叠加 alpha 的黑色），needOffsetView 不为 null 时下移一个状态栏高度。
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int alpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lays the content out under the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null) {
            // The view's params must be MarginLayoutParams, or this cast throws
            // ClassCastException. The margin is added rather than set, so each call moves the view
            // down by one more bar height.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            layoutParams.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 顶部加上状态栏高度的 padding（固定高度的 View 同时加高），用于延伸到状态栏下的标题栏。
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and stay
        // as they are.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 去掉顶部的 padding。
     */
    public static void setBarPadding0(View view) {
        // Clears all top padding, including any that was there before setPaddingSmart added the
        // bar height.
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Scales each channel toward black. An alpha of 51 gives a = 0.8, so a red of 200 becomes
        // (int)(160 + 0.5) = 160; the 0.5 rounds to the nearest value.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The input colour's own alpha is dropped, so the result is always fully opaque.
        return Color.argb(255, red, green, blue);
    }
}
