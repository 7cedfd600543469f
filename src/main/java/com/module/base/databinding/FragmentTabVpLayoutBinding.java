/*
 * Typed access to a tabbed pager layout that holds a SlidingTabLayout and a HackyViewPager. The
 * parameterless overloads of bind and inflate supply DataBindingUtil's default component. They
 * then call the deprecated overloads, which pass R.layout.fragment_tab_vp_layout to
 * ViewDataBinding's bind or inflateInternal and cast the result. A subclass provides both views
 * through the protected constructor.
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
import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SlidingTabLayout;

public abstract class FragmentTabVpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HackyViewPager hackyViewpager;

  @NonNull
  public final SlidingTabLayout slidingTablayout;

  /**
   * The view arguments are ordered alphabetically by field name, with hackyViewpager first; a
   * subclass must pass them in that order.
   */
  protected FragmentTabVpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HackyViewPager hackyViewpager, SlidingTabLayout slidingTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hackyViewpager = hackyViewpager;
    this.slidingTablayout = slidingTablayout;
  }

  public static FragmentTabVpLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view; it must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabVpLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the mapper returns this binding type for this layout id.
    return (FragmentTabVpLayoutBinding)bind(bindingComponent, view, R.layout.fragment_tab_vp_layout);
  }

  @Deprecated
  @NonNull
  public static FragmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTabVpLayoutBinding)inflateInternal(inflater, R.layout.fragment_tab_vp_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false return a detached tree without parent layout params.
    return (FragmentTabVpLayoutBinding)inflateInternal(inflater, R.layout.fragment_tab_vp_layout, null, false, bindingComponent);
  }
}
