/*
 * Gives typed references to the two views of the fragment_recharge layout, a SegmentTabLayout and
 * a ViewPager. Overloads that take no binding component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass
 * R.layout.fragment_recharge to ViewDataBinding. A concrete subclass supplies both views to the
 * protected constructor.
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
import com.module.common.widget.tablayout.SegmentTabLayout;

public abstract class FragmentRechargeBinding extends ViewDataBinding {
    /**
     * Nothing here connects this tab strip to the pager below; any pairing is left to the caller.
     */
    @NonNull
    public final SegmentTabLayout tab;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Both views are stored once in final fields, and _localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected FragmentRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SegmentTabLayout tab, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is returned detached.
        return ViewDataBinding.<FragmentRechargeBinding>inflateInternal(inflater, R.layout.fragment_recharge, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<FragmentRechargeBinding>inflateInternal(inflater, R.layout.fragment_recharge, root, attachToRoot, _bindingComponent);
    }

    public static FragmentRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRechargeBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast assumes the view tree was inflated from fragment_recharge, so the library
        // returns this binding type.
        return (FragmentRechargeBinding)bind(_bindingComponent, view, R.layout.fragment_recharge);
    }
}
