/*
 * Holds the views of the activity_sms_code layout as typed fields: the included toolbar as a
 * LayoutToolbarBinding, a MultipleStatusView, a SeparatedEditText from the app's widget package
 * and two TextViews. Factory overloads without a component argument use DataBindingUtil's default
 * component and forward to the overloads that take one. Those pass R.layout.activity_sms_code to
 * ViewDataBinding's inflateInternal or bind and cast the result. The layout's concrete subclass
 * supplies the views through the protected constructor.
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
import com.jaldedex.trade.widget.MultipleStatusView;
import com.jaldedex.trade.widget.SeparatedEditText;

public abstract class ActivitySmsCodeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final SeparatedEditText separatedEditText;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  /**
   * tipTv and titleTv share the TextView type, so swapping them here or at the call site would
   * compile yet point each field at the other view.
   */
  protected ActivitySmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
      SeparatedEditText separatedEditText, TextView tipTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.separatedEditText = separatedEditText;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // attachToParent decides whether parent receives the root or only lends it layout params.
    return (ActivitySmsCodeBinding)inflateInternal(inflater, R.layout.activity_sms_code, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySmsCodeBinding)inflateInternal(inflater, R.layout.activity_sms_code, null, false, component);
  }

  public static ActivitySmsCodeBinding bind(@NonNull View view) {
    // Uses the same default component as the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of an activity_sms_code hierarchy.
    return (ActivitySmsCodeBinding)bind(component, view, R.layout.activity_sms_code);
  }
}
