/*
 * Gives typed access to fragment_bottom_tab_vp_layout, exposing a CommonTabLayout and a
 * HackyViewPager as its two fields. Callers inflate the layout or bind an existing view through
 * the static overloads and then connect the two views in their own code; this class only holds the
 * references and sets no listeners. Overloads without a component argument forward to
 * DataBindingUtil's default component.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;

public abstract class FragmentBottomTabVpLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.module.common.widget.tablayout.CommonTabLayout commonTablayout;
    @NonNull
    public final com.module.common.view.HackyViewPager hackyViewpager;


    protected FragmentBottomTabVpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.module.common.widget.tablayout.CommonTabLayout commonTablayout
    , com.module.common.view.HackyViewPager hackyViewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTablayout = commonTablayout;
        this.hackyViewpager = hackyViewpager;
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating it again.
     */
    public static FragmentBottomTabVpLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBottomTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root supplies layout parameters even when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBottomTabVpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from fragment_bottom_tab_vp_layout.
        return (FragmentBottomTabVpLayoutBinding)bind(component, view, R.layout.fragment_bottom_tab_vp_layout);
    }
    @Deprecated
    @NonNull
    public static FragmentBottomTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal inflates fragment_bottom_tab_vp_layout, whose
        // binding is this type.
        return (FragmentBottomTabVpLayoutBinding)inflateInternal(inflater, R.layout.fragment_bottom_tab_vp_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBottomTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBottomTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and without a parent for layout parameters, so the caller must place
        // the root view.
        return (FragmentBottomTabVpLayoutBinding)inflateInternal(inflater, R.layout.fragment_bottom_tab_vp_layout, null, false, component);
    }
}
