package com.module.base.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SegmentTabLayout;

/**
 * Typed view handle for activity_segment_tab_vp_layout: the toolbar include, a divider, the
 * segment tabs and the pager.
 */
public abstract class ActivitySegmentTabVpLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HackyViewPager hackyViewpager;
    @NonNull
    public final SegmentTabLayout segmentTablayout;
    @NonNull
    public final IncludeToolbarBinding toolBar;
    @NonNull
    public final View view;

    /**
     * The argument order must match the super call in the subclass.
     */
    protected ActivitySegmentTabVpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , HackyViewPager hackyViewpager
    , SegmentTabLayout segmentTablayout
    , IncludeToolbarBinding toolBar
    , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hackyViewpager = hackyViewpager;
        this.segmentTablayout = segmentTablayout;
        this.toolBar = toolBar;
        this.view = view;
    }
}
