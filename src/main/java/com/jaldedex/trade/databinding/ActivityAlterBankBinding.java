/*
 * Exposes the views of the activity_alter_bank layout as typed, non-null fields, and offers static
 * factories that either inflate that layout or bind a view tree already inflated from it. Each
 * public factory that takes no component fetches DataBindingUtil's default component and forwards
 * to its deprecated twin. That twin calls ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_alter_bank and casts the result to this type. The constructor only stores the
 * views it is handed; finding them in the tree is left to a subclass.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;

public abstract class ActivityAlterBankBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankAccountTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView cancleTv;

  /**
   * Held as the included layout's own binding rather than as a view, so that layout's views and
   * pending work are reached through that binding.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final TextView unbindTv;

  /**
   * Parameters run in alphabetical order of the fields. Several are TextViews, so a subclass that
   * passes two of them in swapped slots still compiles.
   */
  protected ActivityAlterBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bankAccountTv, TextView bankNameTv, LinearLayout bottomLl, TextView cancleTv,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
      TextView unbindTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankAccountTv = bankAccountTv;
    this.bankNameTv = bankNameTv;
    this.bottomLl = bottomLl;
    this.cancleTv = cancleTv;
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.unbindTv = unbindTv;
  }

  public static ActivityAlterBankBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlterBankBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from activity_alter_bank.
    return (ActivityAlterBankBinding)bind(component, view, R.layout.activity_alter_bank);
  }

  @NonNull
  public static ActivityAlterBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlterBankBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlterBankBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityAlterBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_alter_bank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAlterBankBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAlterBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_alter_bank, null, false, component);
  }
}
