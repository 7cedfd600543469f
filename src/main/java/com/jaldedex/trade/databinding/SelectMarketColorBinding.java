/*
 * Exposes the included toolbar's binding and a RecyclerView from activity_select_market_color,
 * plus static factories to create them. Calls without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call inflateInternal or bind with this layout id and cast the result to this type.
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

public abstract class SelectMarketColorBinding extends ViewDataBinding {

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * layoutToolbar is a nested binding, so the toolbar's own views are reached through it rather
     * than as fields here.
     */
    protected SelectMarketColorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layoutToolbar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SelectMarketColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes through the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static SelectMarketColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectMarketColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot go straight to the inflater; with attachToRoot true the inflated
        // view is added to root.
        return (SelectMarketColorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_market_color, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SelectMarketColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the inflated root gets no layout params from a container.
        return (SelectMarketColorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_market_color, null, false, bindingComponent);
    }

    public static SelectMarketColorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectMarketColorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for a view already inflated from this layout id and casts it to this
        // type.
        return (SelectMarketColorBinding)bind(bindingComponent, view, R.layout.activity_select_market_color);
    }
}
