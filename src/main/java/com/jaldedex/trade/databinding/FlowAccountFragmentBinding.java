/*
 * Exposes the views of the fragment_flow_account layout as typed final fields, which the
 * constructor sets once from views a subclass has already found in the inflated tree. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_flow_account. The data binding library then picks the concrete subclass for
 * that layout id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so callers normally use only those.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_flow_account: the three filter texts, the amount summary and the
 * refreshable record list.
 */
public abstract class FlowAccountFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout amountRl;

    @NonNull
    public final TextView amountTipTv;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView statueChooseTv;

    @NonNull
    public final TextView timeChooseTv;

    @NonNull
    public final TextView transferChooseTv;

    /**
     * Fields are taken in parameter order, and the last parameter, tranferChooseTv, lands in
     * transferChooseTv. A subclass must pass the views in exactly this order, as
     * FlowAccountFragmentBindingImpl does with bindings[1] through bindings[8].
     */
    protected FlowAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout amountRl, TextView amountTipTv, TextView amountTv,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView statueChooseTv,
        TextView timeChooseTv, TextView tranferChooseTv) {
        // The local field count goes to ViewDataBinding, which sizes its observer slots from it;
        // the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountRl = amountRl;
        this.amountTipTv = amountTipTv;
        this.amountTv = amountTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statueChooseTv = statueChooseTv;
        this.timeChooseTv = timeChooseTv;
        this.transferChooseTv = tranferChooseTv;
    }

    @NonNull
    public static FlowAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the layout is inflated with no parent and is
        // left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlowAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form but with the default component, which keeps callers off
        // the deprecated overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent and false mean the inflater neither attaches the view nor takes layout
        // params from a container.
        return ViewDataBinding.<FlowAccountFragmentBinding>inflateInternal(inflater, R.layout.fragment_flow_account, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FlowAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // If root is non-null and attachToRoot is true, the inflated view is added to root as its
        // child.
        return ViewDataBinding.<FlowAccountFragmentBinding>inflateInternal(inflater, R.layout.fragment_flow_account, root, attachToRoot, _bindingComponent);
    }

    public static FlowAccountFragmentBinding bind(@NonNull View view) {
        // Meant for a view already inflated from fragment_flow_account, for example in a fragment
        // that inflated the layout itself.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlowAccountFragmentBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding to build for the view; the cast
        // holds because that id maps to a subclass of this type.
        return (FlowAccountFragmentBinding)bind(_bindingComponent, view, R.layout.fragment_flow_account);
    }
}
