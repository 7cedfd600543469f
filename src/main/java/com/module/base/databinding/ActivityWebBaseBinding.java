/*
 * Gives typed access to the views of the activity_web_base layout: a FrameLayout content area and
 * the binding of an included toolbar layout. Callers get an instance either by inflating the
 * layout through a static inflate overload or by wrapping an already inflated view with bind.
 * Every overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, and that twin resolves the layout through the
 * ViewDataBinding base. The concrete subclass fills both fields through the protected constructor.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.module.base.R;

public abstract class ActivityWebBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final IncludeToolbarBinding toolBar;

    /**
     * The local field count goes straight to ViewDataBinding, which sizes its table of observed
     * fields from it; the subclass passes 1, for the toolbar binding.
     */
    protected ActivityWebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout contentView
    , IncludeToolbarBinding toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.toolBar = toolBar;
    }
    public static ActivityWebBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's root was inflated from activity_web_base, since the layout
        // id decides which binding the base creates.
        return (ActivityWebBaseBinding)bind(component, view, R.layout.activity_web_base);
    }
    @Deprecated
    @NonNull
    public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWebBaseBinding)inflateInternal(inflater, R.layout.activity_web_base, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the layout detached, so the caller must
        // add the root view to a parent itself.
        return (ActivityWebBaseBinding)inflateInternal(inflater, R.layout.activity_web_base, null, false, component);
    }
}
