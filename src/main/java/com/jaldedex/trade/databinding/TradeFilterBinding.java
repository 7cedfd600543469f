/*
 * Exposes the views of the activity_trade_filter layout: a close image, a list and four
 * SuperButton fields. A subclass constructor fills these fields once. Each static factory gives
 * R.layout.activity_trade_filter to ViewDataBinding and casts the result, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

import com.jaldedex.trade.R;
import com.module.common.widget.superview.SuperButton;

public abstract class TradeFilterBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView dateRv;

  /**
   * Typed as SuperButton from the common widget module, like the other three button fields here.
   */
  @NonNull
  public final SuperButton endTimeSb;

  @NonNull
  public final SuperButton okSb;

  @NonNull
  public final SuperButton resetSb;

  @NonNull
  public final SuperButton startTimeSb;

  /**
   * Reachable only from subclasses. The base class gets the component, root and observed field
   * count, and the six views are stored as given.
   */
  protected TradeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, RecyclerView dateRv, SuperButton endTimeSb, SuperButton okSb,
      SuperButton resetSb, SuperButton startTimeSb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.dateRv = dateRv;
    this.endTimeSb = endTimeSb;
    this.okSb = okSb;
    this.resetSb = resetSb;
    this.startTimeSb = startTimeSb;
  }

  /**
   * Uses the Object-component overload, inflating without a parent.
   */
  @NonNull
  public static TradeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static TradeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TradeFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trade_filter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TradeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TradeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the caller must attach the returned root view.
    return (TradeFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trade_filter, null, false, bindingComponent);
  }

  @Deprecated
  public static TradeFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_trade_filter.
    return (TradeFilterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_trade_filter);
  }

  /**
   * Uses the default component.
   */
  public static TradeFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
