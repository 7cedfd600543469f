/*
 * Typed access to a screen built from a SegmentTabLayout, a HackyViewPager, two AppCompatTextViews
 * and a SuperButton. The short bind and inflate overloads supply DataBindingUtil's default
 * component. They delegate to the deprecated overloads, which pass
 * R.layout.fragment_segment_tab_vp_layout to ViewDataBinding and cast the result to this type. The
 * subclass FragmentSegmentTabVpLayoutBindingImpl fills the five final fields through the protected
 * constructor after mapping the inflated views.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.tablayout.SegmentTabLayout;

public abstract class FragmentSegmentTabVpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HackyViewPager hackyViewpager;

  @NonNull
  public final AppCompatTextView leftActv;

  @NonNull
  public final AppCompatTextView rightActv;

  @NonNull
  public final SegmentTabLayout segmentTablayout;

  @NonNull
  public final SuperButton superbutton;

  /**
   * The view parameters come in alphabetical order by field name, not in layout order, so a
   * subclass must pass them in this exact sequence. Swapping the two AppCompatTextViews would
   * compile but bind left and right to the wrong views.
   */
  protected FragmentSegmentTabVpLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HackyViewPager hackyViewpager, AppCompatTextView leftActv,
      AppCompatTextView rightActv, SegmentTabLayout segmentTablayout, SuperButton superbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hackyViewpager = hackyViewpager;
    this.leftActv = leftActv;
    this.rightActv = rightActv;
    this.segmentTablayout = segmentTablayout;
    this.superbutton = superbutton;
  }

  public static FragmentSegmentTabVpLayoutBinding bind(@NonNull View view) {
    // Reuses an existing view tree; the view must have been inflated from this layout for the
    // later cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSegmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSegmentTabVpLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Every bind path ends here; the layout id picks which binding class the mapper creates before
    // the cast.
    return (FragmentSegmentTabVpLayoutBinding)bind(bindingComponent, view, R.layout.fragment_segment_tab_vp_layout);
  }

  @Deprecated
  @NonNull
  public static FragmentSegmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSegmentTabVpLayoutBinding)inflateInternal(inflater, R.layout.fragment_segment_tab_vp_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSegmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSegmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means no layout params are derived, and the returned root is left unattached.
    return (FragmentSegmentTabVpLayoutBinding)inflateInternal(inflater, R.layout.fragment_segment_tab_vp_layout, null, false, bindingComponent);
  }
}
