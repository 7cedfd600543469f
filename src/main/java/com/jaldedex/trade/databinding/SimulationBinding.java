/*
 * Holds the three views of the activity_simulation layout: a back icon, a SlidingTabLayout and a
 * HackyViewPager. inflate creates the layout and bind wraps an existing root, and both cast the
 * base-class result to this type. The protected constructor stores the views once in final fields.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldedex.trade.R;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SlidingTabLayout;

public abstract class SimulationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final HackyViewPager pager;
  /**
   * Each parameter has a distinct type, so an argument in the wrong position fails to compile
   * rather than binding the wrong view.
   */
  protected SimulationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, SlidingTabLayout tabLayout, HackyViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }
  @NonNull
  public static SimulationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, null unless one was set. attachToParent decides
    // whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SimulationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // The cast holds because activity_simulation resolves to a binding of this type.
    return (SimulationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_simulation, parent, attachToParent, _bindingComponent);
  }
  @NonNull
  public static SimulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
   @Deprecated
   @NonNull
   public static SimulationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (SimulationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_simulation, null, false, _bindingComponent);
  }
  public static SimulationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_simulation instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SimulationBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id lets the base class build the matching binding, which this cast narrows.
    return (SimulationBinding)bind(_bindingComponent, view, R.layout.activity_simulation);
  }
}
