/*
 * Gives typed access to the four views of the toolbar layout, and creates instances by inflating
 * that layout or by binding a view already inflated from it. Each factory without a component
 * argument fills in DataBindingUtil's default component and delegates to its deprecated
 * counterpart. Those counterparts pass R.layout.layout_toolbar to ViewDataBinding.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;

/**
 * Binding for R.layout.layout_toolbar: the Toolbar root with its left, centre (title) and right
 * texts. Screens include it and reach it through their own binding.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    /**
     * Assigned from the constructor's toolbarTvCenter argument, so the centre text is reached
     * through this name rather than one matching the parameter.
     */
    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView toolbarTvLeft;

    @NonNull
    public final TextView toolbarTvRight;

    /**
     * Called only by subclasses, which pass in views they have already found. _localFieldCount
     * tells the base class how many observed fields to track; the bindings that include this
     * layout track this whole binding as one such field.
     */
    protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar, TextView toolbarTvCenter, TextView toolbarTvLeft,
        TextView toolbarTvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleTv = toolbarTvCenter;
        this.toolbarTvLeft = toolbarTvLeft;
        this.toolbarTvRight = toolbarTvRight;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the deprecated two-argument form with the default component: no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Passes a null parent and false for attachment, so the returned root is stand-alone and
        // the caller adds it to a hierarchy itself.
        return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, _bindingComponent);
    }

    public static LayoutToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutToolbarBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The view must be the root of a layout_toolbar inflation for the result to be of this
        // type; the cast relies on that.
        return (LayoutToolbarBinding)bind(_bindingComponent, view, R.layout.layout_toolbar);
    }
}
