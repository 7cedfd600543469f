/*
 * Gives typed access to the dialog_loading_one layout, whose single field is a LoadingView.
 * Instances are made by inflating dialog_loading_one through the static inflate overloads or by
 * wrapping an inflated view with bind; the overloads without a component use DataBindingUtil's
 * default component.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;

public abstract class DialogLoadingOneBinding extends ViewDataBinding {
    @NonNull
    public final com.module.common.view.LoadingView loadingView;


    /**
     * The subclass supplies the LoadingView found in the inflated tree and the number of fields it
     * observes.
     */
    protected DialogLoadingOneBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.module.common.view.LoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
    }
    /**
     * Wraps a view already inflated from dialog_loading_one instead of inflating it again.
     */
    public static DialogLoadingOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLoadingOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from dialog_loading_one.
        return (DialogLoadingOneBinding)bind(component, view, R.layout.dialog_loading_one);
    }
    @Deprecated
    @NonNull
    public static DialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout parameters even if attachToRoot is false.
        return (DialogLoadingOneBinding)inflateInternal(inflater, R.layout.dialog_loading_one, root, attachToRoot, component);
    }
    @NonNull
    public static DialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the view detached, so the caller must add
        // it to a parent.
        return (DialogLoadingOneBinding)inflateInternal(inflater, R.layout.dialog_loading_one, null, false, component);
    }
}
