package com.module.base.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SlidingTabLayout;

/**
 * Typed view handle for activity_tab_vp_layout: the toolbar include, a divider, the sliding tabs
 * and the pager.
 */
public abstract class ActivityTabVpLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HackyViewPager hackyViewpager;
    @NonNull
    public final SlidingTabLayout slidingTablayout;
    @NonNull
    public final IncludeToolbarBinding toolBar;
    @NonNull
    public final View view;

    /**
     * The argument order must match the super call in the subclass.
     */
    protected ActivityTabVpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , HackyViewPager hackyViewpager
    , SlidingTabLayout slidingTablayout
    , IncludeToolbarBinding toolBar
    , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hackyViewpager = hackyViewpager;
        this.slidingTablayout = slidingTablayout;
        this.toolBar = toolBar;
        this.view = view;
    }
}
