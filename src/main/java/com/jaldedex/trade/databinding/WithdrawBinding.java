/*
 * Exposes the views of the activity_withdraw layout as typed fields: an included toolbar binding,
 * a status view, a sliding tab layout and a pager. Static factories either bind an existing view
 * or inflate the layout. Those without a component use DataBindingUtil's default component and
 * forward to variants that cast the library's result to this type. A subclass passes the views to
 * the protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SlidingTabLayout;

public abstract class WithdrawBinding extends ViewDataBinding {
  
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;
  
  @NonNull
  public final MultipleStatusView multipleStatusView;
  
  /**
   * Stored from the constructor parameter named tab. Any link between tabs and pager is made by
   * the caller.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;
  
  @NonNull
  public final HackyViewPager viewPager;
  
  /**
   * tab and viewpager are assigned to tabLayout and viewPager. The toolbar comes first and must be
   * the included layout's binding, not a view.
   */
  protected WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
      SlidingTabLayout tab, HackyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.tabLayout = tab;
    this.viewPager = viewpager;
  }
  
  public static WithdrawBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WithdrawBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view has to be the root of an inflated activity_withdraw layout, since the binding is
    // built for that layout id and then cast.
    return (WithdrawBinding)bind(bindingComponent, view, R.layout.activity_withdraw);
  }
  
  @NonNull
  public static WithdrawBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WithdrawBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and leaves root and attachToRoot as given.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WithdrawBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only lends layout parameters.
    return (WithdrawBinding)inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WithdrawBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is inflated without a parent, so the caller attaches getRoot() itself.
    return (WithdrawBinding)inflateInternal(inflater, R.layout.activity_withdraw, null, false, bindingComponent);
  }
}
