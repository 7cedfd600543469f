/*
 * Carries the list layout's recycler, refresh wrapper, status view and included toolbar binding,
 * and offers static inflate and bind helpers for R.layout.activity_morning_deal.
 * ActivityMorningDealBindingImpl fills these fields by casting slots from its binding array and
 * passing them to the protected constructor in its parameter order.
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

/**
 * Binding for R.layout.activity_morning_deal: the included toolbar and the refreshable video list
 * inside its status view.
 */
public abstract class ActivityMorningDealBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final MultipleStatusView status;

    /**
     * A nested binding, which ActivityMorningDealBindingImpl registers as its single observed
     * field.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    /**
     * ActivityMorningDealBindingImpl passes slots 2, 3, 4 and then slot 1 here, so the toolbar
     * comes last even though it is mapped first.
     */
    protected ActivityMorningDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recycler, SmartRefreshLayout refresh, MultipleStatusView status,
        LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.refresh = refresh;
        this.status = status;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityMorningDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMorningDealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMorningDealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityMorningDealBinding>inflateInternal(inflater, R.layout.activity_morning_deal, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMorningDealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityMorningDealBinding>inflateInternal(inflater, R.layout.activity_morning_deal, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds an existing view without inflating. The view must come from activity_morning_deal for
     * the cast to hold.
     */
    public static ActivityMorningDealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMorningDealBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        return (ActivityMorningDealBinding)bind(_bindingComponent, view, R.layout.activity_morning_deal);
    }
}
