/*
 * Gives typed references to the activity_trade_rule_list layout: the included toolbar's binding, a
 * status view, a RecyclerView and a SmartRefreshLayout. Overloads that take no binding component
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.activity_trade_rule_list to ViewDataBinding. A concrete subclass hands the located
 * views to the protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class ActivityTradeRuleListBinding extends ViewDataBinding {
    /**
     * This is the binding of the included toolbar layout; use its fields for the toolbar's own
     * views.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores each located view once. _localFieldCount is passed through so ViewDataBinding can
     * reserve that many observable slots.
     */
    protected ActivityTradeRuleListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutToolbarBinding layoutToolbar,
        MultipleStatusView multipleStatusView, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityTradeRuleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradeRuleListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTradeRuleListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Inflates without a parent and without attaching, so no container layout parameters are
        // applied and the caller must add the root.
        return ViewDataBinding.<ActivityTradeRuleListBinding>inflateInternal(inflater, R.layout.activity_trade_rule_list, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityTradeRuleListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityTradeRuleListBinding>inflateInternal(inflater, R.layout.activity_trade_rule_list, root, attachToRoot, _bindingComponent);
    }

    public static ActivityTradeRuleListBinding bind(@NonNull View view) {
        // Wraps an existing view tree from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTradeRuleListBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast relies on the library returning the binding class registered for this layout
        // id.
        return (ActivityTradeRuleListBinding)bind(_bindingComponent, view, R.layout.activity_trade_rule_list);
    }
}
