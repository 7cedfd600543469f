/*
 * Builds a dialog fragment through chained setters, then shows it with the fragment manager and
 * tag it holds. create() stores the manager, the setters fill fields that the overridden getters
 * return in place of BaseDialog's defaults, and show2() passes the stored manager and tag to
 * show(). The ViewBinder fills the content each time bindView runs. onStart sizes, dims and places
 * the window from the same fields. Layout, dim and cancel-outside go into the saved state and are
 * read back on recreation, and a DismissListener is called from onDestroy.
 */
package com.jaldedex.trade.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ConfigurableDialog extends BaseDialog {

    private static final String KEY_LAYOUT_RES = "dialog_layout_res";
    private static final String KEY_DIM = "dialog_dim";
    private static final String KEY_CANCEL_OUTSIDE = "dialog_cancel_outside";

    /**
     * Zero until setLayoutRes runs; getLayoutRes returns this value unchanged.
     */
    @LayoutRes
    private int layoutRes;
    /**
     * These three start from BaseDialog's own getters, called through super so that the overrides
     * below, which read these fields, are not used while the fields are still unset.
     */
    private boolean cancelOutside2 = super.getCancelOutside();
    private String fragmentTag = super.getFragmentTag();
    private float dimAmount = super.getDimAmount();
    private FragmentManager fragmentManager;
    /**
     * Defaults to centered; onStart copies it into the window's layout params.
     */
    private int gravity = Gravity.CENTER;
    private DismissListener dismissListener;
    private ViewBinder viewBinder;

    /**
     * Each call makes a new dialog and stores the manager that show2() will use.
     */
    public static ConfigurableDialog create(FragmentManager fragmentManager) {
        ConfigurableDialog dialog = new ConfigurableDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    /**
     * With no binder set the inflated view is left as it is. The binder also receives this dialog,
     * so its click handlers can dismiss it.
     */
    @Override
    public void bindView(View v) {
        if (null != viewBinder) {
            viewBinder.bindView(v, this);
        }
    }

    public ConfigurableDialog setCancelOutside(final boolean cancel) {
        this.cancelOutside2 = cancel;
        return this;
    }

    public ConfigurableDialog setDimAmount(final float dim) {
        this.dimAmount = dim;
        return this;
    }

    /**
     * These overrides return the chained values, so code calling the getters through BaseDialog
     * sees them instead of the base defaults.
     */
    @Override
    public boolean getCancelOutside() {
        return cancelOutside2;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public String getFragmentTag() {
        return fragmentTag;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public ConfigurableDialog setFragmentManager(FragmentManager val) {
        this.fragmentManager = val;
        return this;
    }

    public ConfigurableDialog setGravity(final int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * widthScale and heightScale are BaseDialog fields. onStart reads a value above 0 as a
     * fraction of the screen, -1 as match parent and anything else as wrap content.
     */
    public ConfigurableDialog setWidthScale(float val) {
        this.widthScale = val;
        return this;
    }

    public ConfigurableDialog setLayoutRes(final @LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public ConfigurableDialog setTag(String val) {
        this.fragmentTag = val;
        return this;
    }

    public ConfigurableDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public ConfigurableDialog setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        return this;
    }

    public ConfigurableDialog setHeightScale(float val) {
        this.heightScale = val;
        return this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is recreated. Only these three settings
        // are read back, under the same keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
            dimAmount = savedInstanceState.getFloat(KEY_DIM);
            cancelOutside2 = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE);
        }
    }

    /**
     * The listener fires when the fragment is destroyed, after the base teardown, and receives
     * this dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dismissListener) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_RES, layoutRes);
        outState.putFloat(KEY_DIM, dimAmount);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, cancelOutside2);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() supplies the window, so this sizing runs only once the dialog exists, on
        // every start.
        Window window = getDialog().getWindow();

        // 窗口背景设为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();

        // 调节灰色背景透明度[0-1]
        lp.dimAmount = getDimAmount();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a widthScale of 0.8 on a 1080-pixel-wide screen gives Math.round(864.0) = 864
        // pixels, while a scale of 0 falls through to wrap content.
        if (getWidthScale() > 0) {
            // 设置宽度
            lp.width = Math.round(dm.widthPixels * getWidthScale());
        } else if (getWidthScale() == -1) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (getHeightScale() > 0) {
            // 设置高度
            lp.height = Math.round(dm.heightPixels * getHeightScale());
        } else if (getHeightScale() == -1) {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        // 设置显示位置
        lp.gravity = getGravity();

        // 将属性设置给窗口
        window.setAttributes(lp);
    }

    public interface DismissListener {
        void onDismiss(ConfigurableDialog dialog);
    }

    public interface ViewBinder {
        void bindView(View v, ConfigurableDialog dialog);
    }

    /**
     * Uses the manager from create() or setFragmentManager and the tag from setTag or BaseDialog's
     * default, and returns this for chaining.
     */
    public ConfigurableDialog show2() {
        show(fragmentManager, fragmentTag);
        return this;
    }
}
