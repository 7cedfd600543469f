/*
 * Gives typed access to the views of the activity_set_stop_profit_loss layout, and creates that
 * access either by inflating the layout or by attaching to an inflated view. The thirty final
 * fields cover two chart views, a tab layout, a group of text views, two EditText inputs with
 * paired ImageButtons and text views, and an included toolbar binding. Every overload without a
 * component argument fetches DataBindingUtil's default component and forwards to a deprecated
 * overload that takes an Object. That overload passes the activity_set_stop_profit_loss resource
 * to ViewDataBinding. The returned object is a library-chosen subclass whose constructor supplies
 * every field once.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.chart.ChartView;
import com.module.chart.PriceManagementChartView;
import com.module.common.widget.tablayout.IndexTabLayout;

public abstract class StopProfitLossActivityBinding extends ViewDataBinding {
  /**
   * ChartView and the PriceManagementChartView in tickChartView are separate views of different
   * types, so each must be configured through its own field.
   */
  @NonNull
  public final ChartView chartView;

  @NonNull
  public final ConstraintLayout chartViewCl;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View divView;

  /**
   * A nested binding for an included layout; the toolbar's views are reached through it rather
   * than directly.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout stopLossPriceLayout;

  @NonNull
  public final LinearLayout stopProfitPriceLayout;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final LinearLayout portraitSelectedLayout;

  /**
   * An IndexTabLayout from the common widget module; tabs and listeners are left to the caller,
   * since this binding sets neither.
   */
  @NonNull
  public final IndexTabLayout portraitTabLayout;

  @NonNull
  public final TextView portraitTvSelectedClose;

  @NonNull
  public final TextView portraitTvSelectedHigh;

  @NonNull
  public final TextView portraitTvSelectedLow;

  @NonNull
  public final TextView portraitTvSelectedOpen;

  @NonNull
  public final TextView portraitTvSelectedUpdown;

  @NonNull
  public final ConstraintLayout stopLossCl;

  @NonNull
  public final ImageButton stopLossDownIb;

  /**
   * One of two EditText inputs in this layout; the binding attaches no listeners or text watchers,
   * so reading or validating input is up to the screen code.
   */
  @NonNull
  public final EditText stopLossEt;

  @NonNull
  public final AppCompatTextView stopLossLossTv;

  @NonNull
  public final AppCompatTextView stopLossPriceHintTv;

  @NonNull
  public final AppCompatTextView stopLossPriceTv;

  @NonNull
  public final ImageButton stopLossUpIb;

  @NonNull
  public final ConstraintLayout stopProfitCl;

  @NonNull
  public final ImageButton stopProfitDownIb;

  /**
   * The second EditText input, held separately from stopLossEt.
   */
  @NonNull
  public final EditText stopProfitEt;

  @NonNull
  public final AppCompatTextView stopProfitPriceHintTv;

  @NonNull
  public final AppCompatTextView stopProfitPriceTv;

  @NonNull
  public final AppCompatTextView stopProfitProfitTv;

  @NonNull
  public final ImageButton stopProfitUpIb;

  @NonNull
  public final TextView symbolNameTv;

  @NonNull
  public final PriceManagementChartView tickChartView;

  /**
   * Protected, so only subclasses build it; the three leading arguments go to ViewDataBinding and
   * each remaining argument is stored in the same-named final field.
   */
  protected StopProfitLossActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChartView chartView, ConstraintLayout chartViewCl, View divView,
      LayoutToolbarBinding layoutToolbar, LinearLayout stopLossPriceLayout,
      LinearLayout stopProfitPriceLayout, MultipleStatusView multipleStatusView,
      LinearLayout portraitSelectedLayout, IndexTabLayout portraitTabLayout,
      TextView portraitTvSelectedClose, TextView portraitTvSelectedHigh,
      TextView portraitTvSelectedLow, TextView portraitTvSelectedOpen,
      TextView portraitTvSelectedUpdown, ConstraintLayout stopLossCl, ImageButton stopLossDownIb,
      EditText stopLossEt, AppCompatTextView stopLossLossTv, AppCompatTextView stopLossPriceHintTv,
      AppCompatTextView stopLossPriceTv, ImageButton stopLossUpIb, ConstraintLayout stopProfitCl,
      ImageButton stopProfitDownIb, EditText stopProfitEt, AppCompatTextView stopProfitPriceHintTv,
      AppCompatTextView stopProfitPriceTv, AppCompatTextView stopProfitProfitTv,
      ImageButton stopProfitUpIb, TextView symbolNameTv, PriceManagementChartView tickChartView) {
    // Must run first, as Java requires, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartView = chartView;
    this.chartViewCl = chartViewCl;
    this.divView = divView;
    this.layoutToolbar = layoutToolbar;
    this.stopLossPriceLayout = stopLossPriceLayout;
    this.stopProfitPriceLayout = stopProfitPriceLayout;
    this.multipleStatusView = multipleStatusView;
    this.portraitSelectedLayout = portraitSelectedLayout;
    this.portraitTabLayout = portraitTabLayout;
    this.portraitTvSelectedClose = portraitTvSelectedClose;
    this.portraitTvSelectedHigh = portraitTvSelectedHigh;
    this.portraitTvSelectedLow = portraitTvSelectedLow;
    this.portraitTvSelectedOpen = portraitTvSelectedOpen;
    this.portraitTvSelectedUpdown = portraitTvSelectedUpdown;
    this.stopLossCl = stopLossCl;
    this.stopLossDownIb = stopLossDownIb;
    this.stopLossEt = stopLossEt;
    this.stopLossLossTv = stopLossLossTv;
    this.stopLossPriceHintTv = stopLossPriceHintTv;
    this.stopLossPriceTv = stopLossPriceTv;
    this.stopLossUpIb = stopLossUpIb;
    this.stopProfitCl = stopProfitCl;
    this.stopProfitDownIb = stopProfitDownIb;
    this.stopProfitEt = stopProfitEt;
    this.stopProfitPriceHintTv = stopProfitPriceHintTv;
    this.stopProfitPriceTv = stopProfitPriceTv;
    this.stopProfitProfitTv = stopProfitProfitTv;
    this.stopProfitUpIb = stopProfitUpIb;
    this.symbolNameTv = symbolNameTv;
    this.tickChartView = tickChartView;
  }

  @NonNull
  public static StopProfitLossActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StopProfitLossActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always null and false here, whatever the caller holds; use the overload taking a ViewGroup
    // to get the parent's layout parameters.
    return ViewDataBinding.<StopProfitLossActivityBinding>inflateInternal(inflater, R.layout.activity_set_stop_profit_loss, null, false, component);
  }

  @NonNull
  public static StopProfitLossActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StopProfitLossActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root, and the binding still refers
    // to the inflated layout's own views.
    return ViewDataBinding.<StopProfitLossActivityBinding>inflateInternal(inflater, R.layout.activity_set_stop_profit_loss, root, attachToRoot, component);
  }

  public static StopProfitLossActivityBinding bind(@NonNull View view) {
    // Expects the root of a view inflated from activity_set_stop_profit_loss, because the lookup
    // is keyed on that resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static StopProfitLossActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (StopProfitLossActivityBinding)bind(component, view, R.layout.activity_set_stop_profit_loss);
  }
}
