/*
 * Exposes the views of the activity_pwd_manage layout as public final fields, together with the
 * binding of its included toolbar. These are fixed when a subclass constructor runs. The static
 * factories are the entry points. Each passes R.layout.activity_pwd_manage to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;

public abstract class PwdManageBinding extends ViewDataBinding {

  /**
   * A binding for the included toolbar layout, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout loginPwdRl;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final TextView pwdTitleTv;

  @NonNull
  public final RelativeLayout tradePwdRl;

  /**
   * Callable only by subclasses. The base class takes the component, root and observed field
   * count, and the five references are kept as passed.
   */
  protected PwdManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, RelativeLayout loginPwdRl,
      MultipleStatusView multipleStatusView, TextView pwdTitleTv, RelativeLayout tradePwdRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.loginPwdRl = loginPwdRl;
    this.multipleStatusView = multipleStatusView;
    this.pwdTitleTv = pwdTitleTv;
    this.tradePwdRl = tradePwdRl;
  }

  /**
   * Routes to the Object-component overload, which inflates detached.
   */
  @NonNull
  public static PwdManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and it receives the view as a child only when attachToRoot is
   * true.
   */
  @Deprecated
  @NonNull
  public static PwdManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PwdManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pwd_manage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PwdManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PwdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the caller must attach the returned root.
    return (PwdManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pwd_manage, null, false, bindingComponent);
  }

  @Deprecated
  public static PwdManageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Attaches this binding type to a view already inflated from activity_pwd_manage.
    return (PwdManageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_pwd_manage);
  }

  /**
   * Passes the default component.
   */
  public static PwdManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
