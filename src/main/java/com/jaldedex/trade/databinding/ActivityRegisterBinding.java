/*
 * Gives typed references to the views of the activity_register layout: an account entry field, an
 * agreement text, a commit button, a title, a divider and the nested binding of the included
 * toolbar. Overloads that take no binding component supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads, which pass R.layout.activity_register to
 * ViewDataBinding. A concrete subclass supplies the located views through the protected
 * constructor, and each is stored once in a final field.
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
import com.jaldedex.trade.widget.ClearEditText;
import com.module.common.widget.superview.SuperButton;

/**
 * 注册页面ViewBinding
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText accountEt;

    @NonNull
    public final TextView agreementTv;

    @NonNull
    public final SuperButton commitSb;

    /**
     * This is the nested binding of the included toolbar, not a view; reach its children through
     * its own fields.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final View splitView1;

    @NonNull
    public final TextView titleTv;

    /**
     * The argument order must match the fields below, because two of the arguments share the
     * TextView type and a swap would still compile. _localFieldCount passes through to
     * ViewDataBinding unchanged.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearEditText accountEt, TextView agreementTv, SuperButton commitSb,
        LayoutToolbarBinding layoutToolbar, View splitView1, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEt = accountEt;
        this.agreementTv = agreementTv;
        this.commitSb = commitSb;
        this.layoutToolbar = layoutToolbar;
        this.splitView1 = splitView1;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false returns a detached root for the caller to place.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, _bindingComponent);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id lets the library choose the matching binding class before the cast.
        return (ActivityRegisterBinding)bind(_bindingComponent, view, R.layout.activity_register);
    }
}
