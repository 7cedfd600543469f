/*
 * Gives typed references to the two views of the activity_guide layout: a ViewPager for the guide
 * pages and a LinearLayout for the dots. Overloads that take no binding component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.activity_guide to ViewDataBinding.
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
import android.widget.LinearLayout;

import com.jaldedex.trade.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dotLayout;

    @NonNull
    public final ViewPager guidePager;

    /**
     * The parameters llDot and vpGuide are stored as dotLayout and guidePager, so a subclass must
     * pass the dot layout first and the pager second.
     */
    protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llDot, ViewPager vpGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotLayout = llDot;
        this.guidePager = vpGuide;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Passes no parent and attachToRoot false, so the root comes back detached.
        return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, _bindingComponent);
    }

    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Expects a view tree inflated from activity_guide; the cast relies on the library
        // returning the binding registered for that layout id.
        return (ActivityGuideBinding)bind(_bindingComponent, view, R.layout.activity_guide);
    }
}
