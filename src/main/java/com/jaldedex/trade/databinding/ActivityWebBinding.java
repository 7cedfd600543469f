/*
 * Declares the typed references for the web screen: the included toolbar binding, a divider, a
 * frame that hosts content and a status view. Each inflate overload without a component fills in
 * DataBindingUtil's default component and ends in inflateInternal with R.layout.activity_web. bind
 * wraps a view that is already inflated. A subclass assigns the final fields once through the
 * protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;

/**
 * Binding for R.layout.activity_web: the included toolbar with the divider under it and the frame
 * that hosts the web page.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final View divider;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    /**
     * The parameter order is set by the subclass call. layoutToolbar is a nested binding rather
     * than a view.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentView, View divider, LayoutToolbarBinding layoutToolbar,
        MultipleStatusView multipleStatusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.divider = divider;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // The hierarchy comes back without a parent, so the caller must attach getRoot() to a
        // container itself.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, _bindingComponent);
    }

    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Succeeds only for the root view of an activity_web layout, because the layout id picks
        // the binding class that is cast here.
        return (ActivityWebBinding)bind(_bindingComponent, view, R.layout.activity_web);
    }
}
