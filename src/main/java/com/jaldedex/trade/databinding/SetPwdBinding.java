/*
 * Exposes the views of the activity_set_pwd layout as typed fields. These are two password fields,
 * each held in a RelativeLayout with its own eye icon, a title, a commit button, a status view and
 * an included toolbar binding. Static factories bind an existing view or inflate the layout. The
 * variants without a component use DataBindingUtil's default and forward to ones that cast the
 * library's result to this type. A subclass supplies the views through the protected constructor.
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

public abstract class SetPwdBinding extends ViewDataBinding {
  
  @NonNull
  public final SuperButton commitSb;
  
  /**
   * eyeIv and eyeIv2 are separate views, paired in order with pwdEt and surePwdEt in the
   * constructor list.
   */
  @NonNull
  public final ImageView eyeIv;
  
  @NonNull
  public final ImageView eyeIv2;
  
  /**
   * The included toolbar is its own binding, and its views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;
  
  @NonNull
  public final MultipleStatusView multipleStatusView;
  
  @NonNull
  public final EditText pwdEt;
  
  @NonNull
  public final RelativeLayout pwdLl;
  
  @NonNull
  public final EditText surePwdEt;
  
  @NonNull
  public final RelativeLayout surePwdLl;
  
  @NonNull
  public final TextView titleTv;
  
  /**
   * The order matters. Two EditTexts and two RelativeLayouts sit next to their twins, so swapped
   * arguments would still compile.
   */
  protected SetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton commitSb, ImageView eyeIv, ImageView eyeIv2, LayoutToolbarBinding layoutToolbar,
      MultipleStatusView multipleStatusView, EditText pwdEt, RelativeLayout pwdLl,
      EditText surePwdEt, RelativeLayout surePwdLl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitSb = commitSb;
    this.eyeIv = eyeIv;
    this.eyeIv2 = eyeIv2;
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.pwdEt = pwdEt;
    this.pwdLl = pwdLl;
    this.surePwdEt = surePwdEt;
    this.surePwdLl = surePwdLl;
    this.titleTv = titleTv;
  }
  
  public static SetPwdBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPwdBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind builds the binding for activity_set_pwd, so the view must be that layout's root for the
    // cast to hold.
    return (SetPwdBinding)bind(bindingComponent, view, R.layout.activity_set_pwd);
  }
  
  @NonNull
  public static SetPwdBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetPwdBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes root and attachToRoot through untouched.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetPwdBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root lends only layout parameters and the view is not added to it.
    return (SetPwdBinding)inflateInternal(inflater, R.layout.activity_set_pwd, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SetPwdBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The inflated root has no parent, so the caller must add getRoot() to a hierarchy.
    return (SetPwdBinding)inflateInternal(inflater, R.layout.activity_set_pwd, null, false, bindingComponent);
  }
}
