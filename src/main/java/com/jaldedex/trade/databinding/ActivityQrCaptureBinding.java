/*
 * Holds the capture layout's support Toolbar and its right-side text as fields assigned by the
 * protected constructor, and offers static inflate and bind helpers for
 * R.layout.activity_qr_capture. Each helper without a component argument passes DataBindingUtil's
 * default component to its deprecated twin. That twin asks the library to inflate or bind this
 * layout and casts the result.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;

/**
 * Binding for R.layout.activity_qr_capture: the toolbar with its album text over the scan
 * container.
 */
public abstract class ActivityQrCaptureBinding extends ViewDataBinding {
    /**
     * A plain Toolbar view, not an included binding, so no child binding has to be kept in step.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTvRight;

    protected ActivityQrCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar, TextView toolbarTvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTvRight = toolbarTvRight;
    }

    @NonNull
    public static ActivityQrCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQrCaptureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCaptureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // The root is returned unattached, so callers add getRoot() to their own hierarchy.
        return ViewDataBinding.<ActivityQrCaptureBinding>inflateInternal(inflater, R.layout.activity_qr_capture, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityQrCaptureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityQrCaptureBinding>inflateInternal(inflater, R.layout.activity_qr_capture, root, attachToRoot, _bindingComponent);
    }

    public static ActivityQrCaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQrCaptureBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Wraps an existing view without inflating again. The cast needs a view inflated from this
        // layout.
        return (ActivityQrCaptureBinding)bind(_bindingComponent, view, R.layout.activity_qr_capture);
    }
}
