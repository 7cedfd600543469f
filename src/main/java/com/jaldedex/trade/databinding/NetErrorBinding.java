/*
 * Gives typed access to the views of the loading_net_error_view layout: an image, a tip text, a
 * LinearLayout and a retry SuperButton. inflate creates that tree, optionally under a parent, and
 * bind wraps one that already exists. Each path ends in a cast to this abstract type. The instance
 * returned sets the four final fields once through the protected constructor.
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

public abstract class NetErrorBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView emptyIv;
    @NonNull
    public final AppCompatTextView emptyTip;
    @NonNull
    public final LinearLayout netLayout;
    @NonNull
    public final SuperButton refreshRetryButton;
  /**
   * Fields are assigned by name from the parameters, so callers must keep this order: image, tip,
   * container, button.
   */
  protected NetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView emptyIv, AppCompatTextView emptyTip, LinearLayout netLayout, SuperButton refreshRetryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.emptyTip = emptyTip;
    this.netLayout = netLayout;
    this.refreshRetryButton = refreshRetryButton;
  }
  @NonNull
  public static NetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component. With attachToParent true the new root
    // joins parent; with false, parent is used only for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.loading_net_error_view, and the cast relies on that layout
    // mapping to this type.
    return (NetErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_net_error_view, parent, attachToParent, _bindingComponent);
  }
  @NonNull
  public static NetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
   @Deprecated
   @NonNull
   public static NetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (NetErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_net_error_view, null, false, _bindingComponent);
  }
  public static NetErrorBinding bind(@NonNull View view) {
    // Wraps an existing root of loading_net_error_view rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NetErrorBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Passing the layout id lets the base class pick the binding for this layout, which the cast
    // then narrows.
    return (NetErrorBinding)bind(_bindingComponent, view, R.layout.loading_net_error_view);
  }
}
