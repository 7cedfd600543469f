/*
 * Holds the views of an account-entry layout as final fields: a clearable text field, a commit
 * button, a divider view, a title and a nested toolbar binding. The static inflate and bind
 * overloads pass R.layout.activity_intput_account to ViewDataBinding and cast the result to this
 * type. The overloads without a component forward with DataBindingUtil's default component.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.ClearEditText;
import com.module.common.widget.superview.SuperButton;

public abstract class InputAccountBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText accountEt;

  @NonNull
  public final SuperButton commitSb;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * The constructor's splitView1 parameter is stored here under the name splitView.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final TextView titleTv;

  /**
   * Fields are set once, from views the concrete subclass has already found in the layout.
   */
  protected InputAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText accountEt, SuperButton commitSb, LayoutToolbarBinding layoutToolbar,
      View splitView1, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.commitSb = commitSb;
    this.layoutToolbar = layoutToolbar;
    this.splitView = splitView1;
    this.titleTv = titleTv;
  }

  @NonNull
  public static InputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, and the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id picks the binding class to create. The cast fails if that layout maps to
    // another binding type.
    return (InputAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_intput_account, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and no attachment leave the view detached for the caller to add.
    return (InputAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_intput_account, null, false, bindingComponent);
  }

  public static InputAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Builds the binding for a view that is already inflated, choosing the class by the given
    // layout id.
    return (InputAccountBinding)bind(bindingComponent, view, R.layout.activity_intput_account);
  }
}
