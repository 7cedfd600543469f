/*
 * Gives typed access to the views of the fragment_simulate_trade_order layout: title and value
 * TextView pairs, the app bar and coordinator, a status view, a refresh layout, a sliding tab
 * strip, a view pager, an image and two plain views. The inflate overloads build a new tree from
 * that layout, and the bind overloads wrap one that exists already. Overloads without a binding
 * component pass DataBindingUtil's default one and forward to a deprecated overload. All fields
 * are final and set once, so the binding always points at the views of the single tree it was made
 * for.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.tablayout.SlidingTabLayout;

public abstract class FragmentSimulateTradeOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadyAmountTitleTv;

  @NonNull
  public final TextView alreadyAmountTv;

  @NonNull
  public final TextView amountTitleTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView balanceTitleTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final TextView networthTitleTv;

  @NonNull
  public final TextView networthTv;

  /**
   * Typed only as View, so just View methods such as visibility changes can be used on it without
   * a cast.
   */
  @NonNull
  public final View nologinView;

  @NonNull
  public final TextView profitLossTitleTv;

  @NonNull
  public final TextView profitLossTv;

  @NonNull
  public final TextView rateTitleTv;

  @NonNull
  public final TextView rateTv;

  /**
   * Typed as the common module's SmartRefreshLayout rather than a platform class, so its own
   * refresh API can be called on it directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tab;

  /**
   * Also kept as a plain View, since nothing beyond View is needed from it here.
   */
  @NonNull
  public final View vDivline;

  /**
   * Typed as HackyViewPager, so code that pairs it with the tab field above can use that class
   * directly.
   */
  @NonNull
  public final HackyViewPager viewpager;

  @NonNull
  public final ImageView warnIv;

  /**
   * Stores the views the subclass located; the argument order is alphabetical by field name, and
   * it must match the order the subclass passes them in or views land in the wrong fields.
   */
  protected FragmentSimulateTradeOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView alreadyAmountTitleTv, TextView alreadyAmountTv,
      TextView amountTitleTv, TextView amountTv, AppBarLayout appbar, TextView balanceTitleTv,
      TextView balanceTv, CoordinatorLayout coordinator, MultipleStatusView multipleStatusView,
      TextView networthTitleTv, TextView networthTv, View nologinView, TextView profitLossTitleTv,
      TextView profitLossTv, TextView rateTitleTv, TextView rateTv, SmartRefreshLayout refreshLayout,
      SlidingTabLayout tab, View vDivline, HackyViewPager viewpager, ImageView warnIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyAmountTitleTv = alreadyAmountTitleTv;
    this.alreadyAmountTv = alreadyAmountTv;
    this.amountTitleTv = amountTitleTv;
    this.amountTv = amountTv;
    this.appbar = appbar;
    this.balanceTitleTv = balanceTitleTv;
    this.balanceTv = balanceTv;
    this.coordinator = coordinator;
    this.multipleStatusView = multipleStatusView;
    this.networthTitleTv = networthTitleTv;
    this.networthTv = networthTv;
    this.nologinView = nologinView;
    this.profitLossTitleTv = profitLossTitleTv;
    this.profitLossTv = profitLossTv;
    this.rateTitleTv = rateTitleTv;
    this.rateTv = rateTv;
    this.refreshLayout = refreshLayout;
    this.tab = tab;
    this.vDivline = vDivline;
    this.viewpager = viewpager;
    this.warnIv = warnIv;
  }

  @NonNull
  public static FragmentSimulateTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default binding component, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSimulateTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflater apply its layout params; attachToRoot also decides whether
    // the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulateTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the ViewDataBinding that inflateInternal returns for fragment_simulate_trade_order to
    // this type.
    return (FragmentSimulateTradeOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_simulate_trade_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentSimulateTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the form above with a null parent and attachToRoot false.
    return (FragmentSimulateTradeOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_simulate_trade_order, null, false, bindingComponent);
  }

  public static FragmentSimulateTradeOrderBinding bind(@NonNull View view) {
    // Wraps a view tree inflated elsewhere, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimulateTradeOrderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_simulate_trade_order.
    return (FragmentSimulateTradeOrderBinding)bind(bindingComponent, view, R.layout.fragment_simulate_trade_order);
  }
}
