/*
 * Gives typed access to the views of the fragment_economic_calendar layout through public final
 * fields set once by a subclass constructor. Instances come only from the static factories. Each
 * factory hands R.layout.fragment_economic_calendar to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.StrongTabLayout;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class EconomicCalendarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView calendarIv;

  @NonNull
  public final RecyclerView dateRv;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StrongTabLayout switchTablayout;

  @NonNull
  public final TextView tvMonth;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDiv1;

  /**
   * The base class receives the component, the root and the count of observed local fields. The
   * eight views are kept exactly as passed.
   */
  protected EconomicCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView calendarIv, RecyclerView dateRv, TextView filterTv, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, StrongTabLayout switchTablayout, TextView tvMonth,
      View vDiv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarIv = calendarIv;
    this.dateRv = dateRv;
    this.filterTv = filterTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.switchTablayout = switchTablayout;
    this.tvMonth = tvMonth;
    this.vDiv1 = vDiv1;
  }

  /**
   * Delegates to the inflate(inflater, Object) overload, so the result is not attached to any
   * parent.
   */
  @NonNull
  public static EconomicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given and attachToRoot is false, root is used only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static EconomicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EconomicCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_economic_calendar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EconomicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EconomicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return (EconomicCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_economic_calendar, null, false, bindingComponent);
  }

  @Deprecated
  public static EconomicCalendarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that was already inflated from fragment_economic_calendar rather than inflating
    // again.
    return (EconomicCalendarBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_economic_calendar);
  }

  /**
   * Convenience form that passes the default component.
   */
  public static EconomicCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
