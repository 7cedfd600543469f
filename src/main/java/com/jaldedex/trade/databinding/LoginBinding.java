/*
 * Exposes the views of the activity_login layout as typed fields. These are an account field, a
 * password field in a row with an eye icon, a title, reset-password and agreement texts, a divider
 * view, a commit button and an included toolbar binding. Static factories either bind an existing
 * view or inflate the layout. The variants without a component take DataBindingUtil's default
 * component and forward to ones that cast the library's result to this type. A subclass supplies
 * the views through the protected constructor.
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
import com.jaldedex.trade.widget.ClearEditText;
import com.module.common.widget.superview.SuperButton;

public abstract class LoginBinding extends ViewDataBinding {
  
  @NonNull
  public final ClearEditText accountEt;
  
  @NonNull
  public final TextView agreementTv;
  
  @NonNull
  public final SuperButton commitSb;
  
  @NonNull
  public final ImageView eyeIv;
  
  /**
   * Held as the included layout's own binding, so its views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;
  
  @NonNull
  public final EditText pwdEt;
  
  @NonNull
  public final RelativeLayout pwdRl;
  
  @NonNull
  public final TextView resetPwdTv;
  
  @NonNull
  public final View splitView1;
  
  @NonNull
  public final TextView titleTv;
  
  /**
   * A subclass must pass the views in exactly this order. Several neighbours share a type, such as
   * the TextViews, so a swap would still compile.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText accountEt, TextView agreementTv, SuperButton commitSb, ImageView eyeIv,
      LayoutToolbarBinding layoutToolbar, EditText pwdEt, RelativeLayout pwdRl, TextView resetPwdTv,
      View splitView1, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.agreementTv = agreementTv;
    this.commitSb = commitSb;
    this.eyeIv = eyeIv;
    this.layoutToolbar = layoutToolbar;
    this.pwdEt = pwdEt;
    this.pwdRl = pwdRl;
    this.resetPwdTv = resetPwdTv;
    this.splitView1 = splitView1;
    this.titleTv = titleTv;
  }
  
  public static LoginBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_login layout, because the binding is built
    // for that layout id and then cast.
    return (LoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
  
  @NonNull
  public static LoginBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the missing component is filled in here. root and attachToRoot pass through unchanged.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only lends layout parameters and the new view is not added
    // to it.
    return (LoginBinding)inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LoginBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated root is detached, and the caller adds getRoot() to a hierarchy.
    return (LoginBinding)inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }
}
