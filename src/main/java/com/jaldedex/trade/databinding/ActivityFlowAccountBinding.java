/*
 * Exposes the account-flow layout's status view, tab strip, included toolbar binding and pager as
 * fields, set once by a subclass constructor. It also provides static inflate and bind helpers for
 * R.layout.activity_flow_account. Each short overload supplies DataBindingUtil's default component
 * and falls through to a deprecated overload, which passes the layout id to the library and
 * returns the typed binding.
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
 * Binding for R.layout.activity_flow_account: the included toolbar, the record tabs and their
 * pager inside a status view.
 */
public abstract class ActivityFlowAccountBinding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView loadingLayout;

    @NonNull
    public final SlidingTabLayout tabLayout;

    /**
     * This field is the include's own binding, not a view. Reach the toolbar's views through its
     * fields or getRoot().
     */
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Fields are assigned by position, so a subclass must pass the views in exactly this sequence.
     */
    protected ActivityFlowAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MultipleStatusView loadingLayout, SlidingTabLayout tabLayout,
        LayoutToolbarBinding toolbarLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityFlowAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFlowAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFlowAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityFlowAccountBinding>inflateInternal(inflater, R.layout.activity_flow_account, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityFlowAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityFlowAccountBinding>inflateInternal(inflater, R.layout.activity_flow_account, root, attachToRoot, _bindingComponent);
    }

    public static ActivityFlowAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFlowAccountBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Wraps a view already inflated from activity_flow_account instead of inflating a new one.
        return (ActivityFlowAccountBinding)bind(_bindingComponent, view, R.layout.activity_flow_account);
    }
}
