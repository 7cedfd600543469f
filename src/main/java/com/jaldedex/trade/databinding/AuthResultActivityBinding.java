/*
 * Holds typed references to the auth-result layout's views and creates the binding. The inflate
 * overloads route to inflateInternal with R.layout.activity_auth_result, and the bind overloads
 * attach to a view tree already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.module.common.widget.superview.SuperButton;

/**
 * Binding for R.layout.activity_auth_result: the status text, the included toolbar and the
 * confirm button.
 */
public abstract class AuthResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView authStatusTv;

    /**
     * This is the included toolbar's binding object, not a plain view.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final SuperButton okTv;

    /**
     * The views are kept as final fields, so they stay fixed for the life of the binding; the
     * local field count goes to the base class unchanged.
     */
    protected AuthResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView authStatusTv, LayoutToolbarBinding layoutToolbar, SuperButton okTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authStatusTv = authStatusTv;
        this.layoutToolbar = layoutToolbar;
        this.okTv = okTv;
    }

    @NonNull
    public static AuthResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AuthResultActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component, so both overloads
        // produce the same kind of binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AuthResultActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // to a parent.
        return ViewDataBinding.<AuthResultActivityBinding>inflateInternal(inflater, R.layout.activity_auth_result, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AuthResultActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<AuthResultActivityBinding>inflateInternal(inflater, R.layout.activity_auth_result, root, attachToRoot, _bindingComponent);
    }

    public static AuthResultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthResultActivityBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id selects which binding class the library builds, so the view must come from
        // activity_auth_result for the cast to succeed.
        return (AuthResultActivityBinding)bind(_bindingComponent, view, R.layout.activity_auth_result);
    }
}
