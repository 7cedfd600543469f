/*
 * Gives typed access to the fragment_browser layout, holding a FrameLayout field named ContentView
 * and a NestedScrollView. Instances come from the static inflate overloads or from bind on an
 * already inflated view. Every overload without a component argument forwards to the deprecated
 * one with DataBindingUtil's default component, and the subclass fills both fields through the
 * protected constructor.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.module.base.R;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout ContentView;
    @NonNull
    public final NestedScrollView nestedscrollview;


    /**
     * The subclass passes the two views it finds in the mapped tree, along with its observed field
     * count.
     */
    protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout ContentView
    , NestedScrollView nestedscrollview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field keeps the capitalized name ContentView, so callers read it as
        // binding.ContentView.
        this.ContentView = ContentView;
        this.nestedscrollview = nestedscrollview;
    }
    /**
     * Wraps a view already inflated from fragment_browser instead of inflating it again.
     */
    public static FragmentBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from fragment_browser.
        return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
    }
    @Deprecated
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the views join root, but the binding still refers to the
        // layout's own root.
        return (FragmentBrowserBinding)inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the layout detached for the caller to
        // place.
        return (FragmentBrowserBinding)inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
    }
}
