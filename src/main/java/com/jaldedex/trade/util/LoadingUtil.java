/*
 * Shows and hides one shared loading dialog through static calls on a lazily created single
 * instance. Showing first hides any dialog still open, then opens a new one only for an activity
 * that is not finishing. Hiding dismisses only while the dialog's activity is still alive, and
 * always drops the reference so the next show starts fresh.
 */
package com.jaldedex.trade.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.jaldedex.trade.R;
import com.jaldedex.trade.dialog.LoadingDialog;

public class LoadingUtil {

    private LoadingDialog loadingDialog;

    private void show(Activity context) {
        hide();
        if (context == null || context.isFinishing()) {
            return;
        }
        loadingDialog = new LoadingDialog(context, R.style.MyDialogStyle2);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hide() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // The dialog's context wraps the Activity it was built with. Dismissing while that
                // Activity is finishing or destroyed can throw, so dismissal is skipped then.
                // isDestroyed needs API 17, so older versions check only isFinishing.
                final Context baseContext = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed()) {
                            dismissWithTryCatch();
                        }
                    } else if (!((Activity) baseContext).isFinishing()) {
                        dismissWithTryCatch();
                    }
                } else {
                    dismissWithTryCatch();
                }
            }
            loadingDialog = null;
        }
    }

    private void dismissWithTryCatch() {
        try {
            loadingDialog.dismiss();
        } catch (final IllegalArgumentException ignored) {
            ignored.printStackTrace();
        } catch (final Exception ignored) {
            ignored.printStackTrace();
        } finally {
            // Clears the field even when dismiss throws, so a failed dialog is not kept.
            loadingDialog = null;
        }
    }

    private static LoadingUtil loadingUtil;

    private static LoadingUtil getInstance() {

        if (loadingUtil == null) {
            synchronized (LoadingUtil.class) {
                if (loadingUtil == null) {
                    loadingUtil = new LoadingUtil();
                }
            }
        }
        return loadingUtil;
    }

    public static void showLoadingDialog(Activity context) {
        getInstance().show(context);
    }

    public static void hideLoadingDialog() {
        getInstance().hide();
    }
}
