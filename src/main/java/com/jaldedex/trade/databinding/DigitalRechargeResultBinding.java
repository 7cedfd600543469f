/*
 * Holds typed references to the digital-recharge result layout and creates the binding. The
 * inflate overloads end in inflateInternal with R.layout.activity_digital_recharge_result, and the
 * bind overloads attach to a view tree already inflated from that layout. Component-less overloads
 * pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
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

/**
 * Binding for R.layout.activity_digital_recharge_result: the included toolbar, the result tip and
 * the close button.
 */
public abstract class DigitalRechargeResultBinding extends ViewDataBinding {
    @NonNull
    public final View ok;

    @NonNull
    public final TextView tip;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    /**
     * The views are stored in final fields and the local field count goes straight to the base
     * class.
     */
    protected DigitalRechargeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View ok, TextView tip, LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ok = ok;
        this.tip = tip;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DigitalRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DigitalRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DigitalRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false leaves the root detached for the caller to place.
        return ViewDataBinding.<DigitalRechargeResultBinding>inflateInternal(inflater, R.layout.activity_digital_recharge_result, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DigitalRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Attaches the root to the given parent only when attachToRoot is true.
        return ViewDataBinding.<DigitalRechargeResultBinding>inflateInternal(inflater, R.layout.activity_digital_recharge_result, root, attachToRoot, _bindingComponent);
    }

    public static DigitalRechargeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DigitalRechargeResultBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The view must come from activity_digital_recharge_result, because that layout id chooses
        // the binding class.
        return (DigitalRechargeResultBinding)bind(_bindingComponent, view, R.layout.activity_digital_recharge_result);
    }
}
