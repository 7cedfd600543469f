/*
 * Gives typed access to the activity_notice layout: a toolbar include as a nested
 * LayoutToolbarBinding, a MultipleStatusView, a SlidingTabLayout and a HackyViewPager. Overloads
 * without a component argument fill in DataBindingUtil's default component and delegate. The
 * overloads that take a component pass R.layout.activity_notice to ViewDataBinding and cast the
 * result. A subclass created by the library fills the fields through the protected constructor.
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

public abstract class ActivityNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final HackyViewPager viewpager;

  /**
   * The parameter order is the contract with the subclass that calls this constructor, so changing
   * it means changing that call as well.
   */
  protected ActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
      SlidingTabLayout tab, HackyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The root is added to parent only when attachToParent is true; either way the base binding is
    // cast to this type.
    return (ActivityNoticeBinding)inflateInternal(inflater, R.layout.activity_notice, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNoticeBinding)inflateInternal(inflater, R.layout.activity_notice, null, false, component);
  }

  public static ActivityNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated rather than creating one.
    return (ActivityNoticeBinding)bind(component, view, R.layout.activity_notice);
  }
}
