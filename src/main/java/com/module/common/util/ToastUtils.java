/*
 * Shows toasts with text taken from a string resource or a string, all built on the application
 * context from AppUtils. The plain variants create a new Toast on each call. The "single" variants
 * keep one static Toast, and another for a custom layout, and only replace the text in its
 * TextView. Repeated calls therefore reuse the same toast, centred on screen.
 */
package com.module.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.module.common.R;

public class ToastUtils {

    /**
     * Captured once when the class is first loaded, so AppUtils must already hold an application
     * context by then.
     */
    private static Context context = AppUtils.getAppContext();

    public static void showToast(int strResId) {
        getToast(strResId, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleToast(int strResId) {
        getSingleToast(strResId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int strResId) {
        getToast(strResId, Toast.LENGTH_LONG).show();
    }

    public static void showSingleLongToast(int strResId) {
        getSingleToast(strResId, Toast.LENGTH_LONG).show();
    }

    public static Toast getToast(int strResId, int duration) {
        // toString drops any styling that getText may carry before the string overload is used.
        String strId = context.getResources().getText(strResId).toString();
        return getToast(strId, duration);
    }

    public static Toast getSingleToast(int strResId, int duration) {
        String strId = context.getResources().getText(strResId).toString();
        return getSingleToast(strId, duration);
    }

    public static void showToast(String content) {
        // Only this overload ignores null or empty content; the others pass it on to
        // Toast.makeText or the shared view.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        getToast(content, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleToast(String content) {
        getSingleToast(content, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String content) {
        getToast(content, Toast.LENGTH_LONG).show();
    }

    public static void showSingleLongToast(String content) {
        getSingleToast(content, Toast.LENGTH_LONG).show();
    }

    public static Toast getToast(String content, int duration) {
        return Toast.makeText(context, content, duration);
    }

    private static Toast mToast;
    private static Toast mLayoutToast;
    private static int mLayoutId;

    /**
     * Duration is set only when the toast is first built, so later calls keep that first duration.
     * The view_toast layout must contain a TextView with id textview.
     */
    public static Toast getSingleToast(String content, int duration) {
        if (mToast == null) {
            Context ctx = AppUtils.getAppContext();
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(ctx).inflate(R.layout.view_toast, null);
            TextView text = layout.findViewById(R.id.textview);
            text.setText(content);
            mToast = new Toast(ctx);
            mToast.setDuration(duration);
            mToast.setView(layout);
        } else {
            TextView text = (TextView) mToast.getView().findViewById(R.id.textview);
            text.setText(content);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        return mToast;
    }

    public static void showCustomLayoutToast(int resId, String content) {
        getSingleToast(resId, content, Toast.LENGTH_SHORT).show();
    }

    // Reused toast shown with a caller-supplied layout
    private static Toast getSingleToast(int layoutId, String content, int duration) {
        // Example: calling with layout A then B rebuilds the toast for B; calling with B again
        // reuses it and only sets the text. The caller's layout must also contain a TextView with
        // id textview.
        if (mLayoutToast == null || mLayoutId != layoutId) {
            mLayoutId = layoutId;
            Context ctx = AppUtils.getAppContext();
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(ctx).inflate(layoutId, null);
            TextView text = layout.findViewById(R.id.textview);
            text.setText(content);
            mLayoutToast = new Toast(ctx);
            mLayoutToast.setDuration(duration);
            mLayoutToast.setView(layout);
        } else {
            TextView text = (TextView) mLayoutToast.getView().findViewById(R.id.textview);
            text.setText(content);
        }
        // Gravity is reapplied on every call, placing the toast at screen centre with no offset.
        mLayoutToast.setGravity(Gravity.CENTER, 0, 0);
        return mLayoutToast;
    }
}
