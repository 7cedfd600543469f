/*
 * Declares the typed view references for the set-trade-password screen and the static factories
 * that create them. Each inflate overload without a component argument fills in DataBindingUtil's
 * default component and forwards to the overload that takes one. That overload calls
 * inflateInternal with R.layout.activity_set_trade_pwd, and bind does the same for a view that is
 * already inflated. The concrete subclass finds each view and passes it to the protected
 * constructor, so every public field is assigned once and is final afterwards.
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
import com.jaldedex.trade.widget.MultipleStatusView;
import com.jaldedex.trade.widget.SeparatedEditText;
import com.module.common.widget.superview.SuperButton;

/**
 * Binding for R.layout.activity_set_trade_pwd: the title, the separated password input and the
 * commit button below the included toolbar.
 */
public abstract class ActivitySetTradePwdBinding extends ViewDataBinding {
    @NonNull
    public final SuperButton commit;

    @NonNull
    public final SeparatedEditText separatedEditText;

    @NonNull
    public final MultipleStatusView status;

    @NonNull
    public final TextView title;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    /**
     * The subclass passes views in this parameter order, and the commitSb argument ends up in the
     * field named commit. The toolbar argument is the nested binding of the included layout, not a
     * plain view.
     */
    protected ActivitySetTradePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SuperButton commitSb, SeparatedEditText separatedEditText, MultipleStatusView status,
        TextView title, LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commit = commitSb;
        this.separatedEditText = separatedEditText;
        this.status = status;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySetTradePwdBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is whatever was registered with
        // DataBindingUtil.setDefaultComponent, or null when nothing was registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetTradePwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetTradePwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // With a null root and attachToRoot false, the returned hierarchy has no parent, so the
        // caller must add getRoot() to a container itself.
        return ViewDataBinding.<ActivitySetTradePwdBinding>inflateInternal(inflater, R.layout.activity_set_trade_pwd, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySetTradePwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivitySetTradePwdBinding>inflateInternal(inflater, R.layout.activity_set_trade_pwd, root, attachToRoot, _bindingComponent);
    }

    public static ActivitySetTradePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetTradePwdBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id passed here decides which binding class is built, so the cast only
        // succeeds when view is the root of an activity_set_trade_pwd layout.
        return (ActivitySetTradePwdBinding)bind(_bindingComponent, view, R.layout.activity_set_trade_pwd);
    }
}
