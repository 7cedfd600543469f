/*
 * Gives typed access to the views of the activity_auth_graph layout. Each public final field holds
 * one view, or for the toolbar the binding of an included layout, passed in by a concrete
 * subclass's constructor. The static factories are the way to obtain an instance. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_auth_graph and casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

public abstract class AuthGraphBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout agreementRl;

  @NonNull
  public final TextView americanTv;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final RelativeLayout formRl;

  /**
   * Holds the binding object of an included layout, not a View, so the toolbar's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView mineTv;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final SuperButton okSb;

  @NonNull
  public final EditText relativesNameEt;

  @NonNull
  public final TextView relativesNoTv;

  @NonNull
  public final TextView relativesTitleTv;

  @NonNull
  public final TextView relativesYesTv;

  @NonNull
  public final RelativeLayout riskRl;

  @NonNull
  public final TextView riskTv;

  @NonNull
  public final ImageView signIv;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final TextView signTitleTv;

  /**
   * Only subclasses can call this. _localFieldCount tells the base class how many observable local
   * fields the subclass tracks. The view arguments are stored in the fields unchanged, in
   * parameter order.
   */
  protected AuthGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout agreementRl, TextView americanTv, TextView dateTimeTv, RelativeLayout formRl,
      LayoutToolbarBinding layoutToolbar, TextView mineTv, MultipleStatusView multipleStatusView,
      SuperButton okSb, EditText relativesNameEt, TextView relativesNoTv, TextView relativesTitleTv,
      TextView relativesYesTv, RelativeLayout riskRl, TextView riskTv, ImageView signIv,
      RelativeLayout signLayout, TextView signTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementRl = agreementRl;
    this.americanTv = americanTv;
    this.dateTimeTv = dateTimeTv;
    this.formRl = formRl;
    this.layoutToolbar = layoutToolbar;
    this.mineTv = mineTv;
    this.multipleStatusView = multipleStatusView;
    this.okSb = okSb;
    this.relativesNameEt = relativesNameEt;
    this.relativesNoTv = relativesNoTv;
    this.relativesTitleTv = relativesTitleTv;
    this.relativesYesTv = relativesYesTv;
    this.riskRl = riskRl;
    this.riskTv = riskTv;
    this.signIv = signIv;
    this.signLayout = signLayout;
    this.signTitleTv = signTitleTv;
  }

  /**
   * Resolves to the two-argument overload that takes an Object component, so the layout is
   * inflated with no parent and is not attached.
   */
  @NonNull
  public static AuthGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters for the returned view.
   */
  @Deprecated
  @NonNull
  public static AuthGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AuthGraphBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_graph, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AuthGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return (AuthGraphBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_graph, null, false, bindingComponent);
  }

  @Deprecated
  public static AuthGraphBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from activity_auth_graph instead of inflating a new one.
    return (AuthGraphBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_auth_graph);
  }

  /**
   * Same as the two-argument bind, using the default component.
   */
  public static AuthGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
