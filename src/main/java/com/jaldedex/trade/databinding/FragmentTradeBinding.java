/*
 * Exposes the RecyclerView and SmartRefreshLayout of the fragment_trade layout as final fields,
 * filled once by the constructor from views a subclass finds. All static factories finish in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_trade. The forms
 * without a component use DataBindingUtil.getDefaultComponent(), and the library decides the
 * concrete subclass for that layout id.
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
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_trade: the refreshable order list.
 */
public abstract class FragmentTradeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Fields follow parameter order; FragmentTradeBindingImpl passes bindings[1] as the list and
     * bindings[2] as the refresh layout.
     */
    protected FragmentTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add binding.getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not touch the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent and false leave the view unattached and without layout params from a
        // parent.
        return ViewDataBinding.<FragmentTradeBinding>inflateInternal(inflater, R.layout.fragment_trade, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With a non-null root and attachToRoot true, the inflater adds the view to root.
        return ViewDataBinding.<FragmentTradeBinding>inflateInternal(inflater, R.layout.fragment_trade, root, attachToRoot, _bindingComponent);
    }

    public static FragmentTradeBinding bind(@NonNull View view) {
        // For a view that was inflated from fragment_trade without this class, e.g. by a plain
        // LayoutInflater.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTradeBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id tells the library which binding to build for the view; the cast relies on
        // that id mapping to a FragmentTradeBinding subclass.
        return (FragmentTradeBinding)bind(_bindingComponent, view, R.layout.fragment_trade);
    }
}
