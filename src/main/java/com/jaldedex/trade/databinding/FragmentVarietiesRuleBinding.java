/*
 * Gives typed access to the MultipleStatusView and the two RecyclerViews of
 * fragment_varieties_rule, set once in the constructor from views a subclass maps. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_varieties_rule. Forms without a component pass
 * DataBindingUtil.getDefaultComponent(), and the library picks the subclass for that layout id.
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

/**
 * Binding for R.layout.fragment_varieties_rule: the rule items and the trading-hours list inside a
 * status view.
 */
public abstract class FragmentVarietiesRuleBinding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * The order multipleStatusView, recyclerView1, recyclerView2 must match the caller;
     * FragmentVarietiesRuleBindingImpl passes bindings[1] to bindings[3], so swapping the two
     * lists would exchange the rule items and the trading-hours list.
     */
    protected FragmentVarietiesRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MultipleStatusView multipleStatusView, RecyclerView recyclerView1,
        RecyclerView recyclerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
    }

    @NonNull
    public static FragmentVarietiesRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVarietiesRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so the deprecated four-argument overload stays internal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVarietiesRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Null and false mean the inflater attaches nothing and no parent builds the root's layout
        // params.
        return ViewDataBinding.<FragmentVarietiesRuleBinding>inflateInternal(inflater, R.layout.fragment_varieties_rule, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentVarietiesRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // If root is non-null and attachToRoot is true, the inflated view becomes a child of root.
        return ViewDataBinding.<FragmentVarietiesRuleBinding>inflateInternal(inflater, R.layout.fragment_varieties_rule, root, attachToRoot, _bindingComponent);
    }

    public static FragmentVarietiesRuleBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_varieties_rule, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVarietiesRuleBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id tells the library which binding to create; the cast holds because that id
        // maps to a FragmentVarietiesRuleBinding subclass.
        return (FragmentVarietiesRuleBinding)bind(_bindingComponent, view, R.layout.fragment_varieties_rule);
    }
}
