/*
 * Gives typed access to the loading_net_error_view_info layout: an AppCompatImageView, an
 * AppCompatTextView, a LinearLayout and a SuperButton. It has no included layouts, so each field
 * is a plain view. Factory overloads without a component argument use DataBindingUtil's default
 * component and forward to the ones that take it. Those hand R.layout.loading_net_error_view_info
 * to ViewDataBinding's inflateInternal or bind and cast the result. A subclass made by the library
 * supplies the views through the protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.module.common.widget.superview.SuperButton;

public abstract class LoadingNetErrorViewInfoBinding extends ViewDataBinding {
  /**
   * Fields keep their AppCompat types, so compat-specific methods need no cast.
   */
  @NonNull
  public final AppCompatImageView emptyIv;

  @NonNull
  public final AppCompatTextView emptyTip;

  @NonNull
  public final LinearLayout netLl;

  @NonNull
  public final SuperButton refreshRetryView;

  /**
   * Views arrive by position in the same order as the fields, so a reorder must also be made where
   * the subclass calls this constructor.
   */
  protected LoadingNetErrorViewInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView emptyIv, AppCompatTextView emptyTip,
      LinearLayout netLl, SuperButton refreshRetryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.emptyTip = emptyTip;
    this.netLl = netLl;
    this.refreshRetryView = refreshRetryView;
  }

  @NonNull
  public static LoadingNetErrorViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingNetErrorViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingNetErrorViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the root is added to parent; otherwise parent only lends layout
    // params.
    return (LoadingNetErrorViewInfoBinding)inflateInternal(inflater, R.layout.loading_net_error_view_info, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LoadingNetErrorViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is inflated detached.
    return (LoadingNetErrorViewInfoBinding)inflateInternal(inflater, R.layout.loading_net_error_view_info, null, false, component);
  }

  public static LoadingNetErrorViewInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingNetErrorViewInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an inflated loading_net_error_view_info hierarchy.
    return (LoadingNetErrorViewInfoBinding)bind(component, view, R.layout.loading_net_error_view_info);
  }
}
