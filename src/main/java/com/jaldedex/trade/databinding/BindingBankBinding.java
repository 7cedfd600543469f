/*
 * Holds, as final fields, the views that a bank-details form layout exposes by id: three text
 * fields, a phone field with its title, a send-code label, a commit button, a status view and a
 * nested toolbar binding. The static inflate and bind factories all pass
 * R.layout.activity_binding_bank to ViewDataBinding, which builds a concrete subclass and returns
 * it as this type. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which do the work.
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
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

public abstract class BindingBankBinding extends ViewDataBinding {
  @NonNull
  public final EditText bankAccountEt;

  @NonNull
  public final EditText bankNameEt;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final SuperButton commitSb;

  /**
   * Unlike the other fields, this one is a binding for an included layout, not a View. Its own
   * views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView sendCodeTv;

  /**
   * Every field is assigned exactly once here from views the subclass has already located. None
   * can be swapped later.
   */
  protected BindingBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText bankAccountEt, EditText bankNameEt, EditText codeEt, SuperButton commitSb,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
      EditText phoneEt, TextView phoneTitle, TextView sendCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankAccountEt = bankAccountEt;
    this.bankNameEt = bankNameEt;
    this.codeEt = codeEt;
    this.commitSb = commitSb;
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.phoneEt = phoneEt;
    this.phoneTitle = phoneTitle;
    this.sendCodeTv = sendCodeTv;
  }

  @NonNull
  public static BindingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. Passing attachToRoot true with a null root leaves
    // nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which binding class is created. The cast fails if that layout is
    // mapped to a different binding type.
    return (BindingBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_binding_bank, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied
    // until the caller adds the view.
    return (BindingBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_binding_bank, null, false, bindingComponent);
  }

  public static BindingBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingBankBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The layout id tells ViewDataBinding which binding
    // class to create for it.
    return (BindingBankBinding)bind(bindingComponent, view, R.layout.activity_binding_bank);
  }
}
