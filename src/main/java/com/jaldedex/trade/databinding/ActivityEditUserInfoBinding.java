/*
 * Exposes the views of activity_edit_user_info as typed fields, with the included toolbar as a
 * nested LayoutToolbarBinding. Overloads that omit a component add DataBindingUtil's default one
 * and delegate. The others hand the layout id to ViewDataBinding and cast the base binding it
 * returns. ActivityEditUserInfoBindingImpl supplies the constructor arguments from its bindings
 * array and does all change tracking.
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
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.module.common.widget.superview.CircleImageView;

public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final EditText nicknameEt;

  @NonNull
  public final TextView nicknameTitleTv;

  /**
   * Arguments arrive by position from ActivityEditUserInfoBindingImpl. An EditText is also a
   * TextView, so swapping nicknameEt and nicknameTitleTv in either place would still compile but
   * would point each field at the other view.
   */
  protected ActivityEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, CircleImageView avatarIv, LayoutToolbarBinding layoutToolbar,
      EditText nicknameEt, TextView nicknameTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.avatarIv = avatarIv;
    this.layoutToolbar = layoutToolbar;
    this.nicknameEt = nicknameEt;
    this.nicknameTitleTv = nicknameTitleTv;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast is needed because inflateInternal is typed to return the base ViewDataBinding.
    return (ActivityEditUserInfoBinding)inflateInternal(inflater, R.layout.activity_edit_user_info, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no container layout params and stays unattached.
    return (ActivityEditUserInfoBinding)inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }

  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating a new one; view should be
    // the layout's root.
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }
}
