/*
 * Declares the typed references for the trade-order screen: the toolbar binding, a status view, a
 * tab strip and a pager. Every inflate overload ends in inflateInternal with
 * R.layout.activity_trade_order. The overloads without a component supply DataBindingUtil's
 * default component first, and bind does the same for a view that is already inflated. A subclass
 * fills the final fields once through the protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.tablayout.SlidingTabLayout;

/**
 * Binding for R.layout.activity_trade_order: the included toolbar, the order tabs and their pager.
 */
public abstract class ActivityTradeOrderBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The subclass decides the argument order. layoutToolbar is the nested binding of the included
     * toolbar, not a view.
     */
    protected ActivityTradeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
        SlidingTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Passing a null root with attachToRoot false leaves the inflated view without a parent;
        // the caller has to add it to a container.
        return ViewDataBinding.<ActivityTradeOrderBinding>inflateInternal(inflater, R.layout.activity_trade_order, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true and root is not null, the inflated layout is added to root.
        return ViewDataBinding.<ActivityTradeOrderBinding>inflateInternal(inflater, R.layout.activity_trade_order, root, attachToRoot, _bindingComponent);
    }

    public static ActivityTradeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTradeOrderBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast only holds when view is the root of an activity_trade_order layout.
        return (ActivityTradeOrderBinding)bind(_bindingComponent, view, R.layout.activity_trade_order);
    }
}
