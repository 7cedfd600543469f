/*
 * Gives typed access to the fragment_refresh_layout layout, holding a FrameLayout named
 * frameLayout and a SmartRefreshLayout named refreshLayout. Callers get an instance by inflating
 * the layout through the static inflate overloads or by wrapping an already inflated view with
 * bind. Overloads without a component argument use DataBindingUtil's default component, and the
 * subclass fills both fields through the protected constructor.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.module.base.R;

public abstract class FragmentRefreshLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final com.module.common.widget.refreshlayout.SmartRefreshLayout refreshLayout;


    protected FragmentRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout frameLayout
    , com.module.common.widget.refreshlayout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Wraps a view already inflated from fragment_refresh_layout instead of inflating it again.
     */
    public static FragmentRefreshLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; a non-null root supplies layout parameters even
        // when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRefreshLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from fragment_refresh_layout.
        return (FragmentRefreshLayoutBinding)bind(component, view, R.layout.fragment_refresh_layout);
    }
    @Deprecated
    @NonNull
    public static FragmentRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal inflates fragment_refresh_layout, whose binding
        // is this type.
        return (FragmentRefreshLayoutBinding)inflateInternal(inflater, R.layout.fragment_refresh_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the layout detached, so the caller must
        // add it to a parent.
        return (FragmentRefreshLayoutBinding)inflateInternal(inflater, R.layout.fragment_refresh_layout, null, false, component);
    }
}
