/*
 * Holds typed references to the views of the activity_about layout, with the included toolbar
 * exposed as its own LayoutToolbarBinding rather than as a raw view. Each static factory either
 * fills in DataBindingUtil's default binding component and forwards to the overload that takes
 * one, or passes R.layout.activity_about to ViewDataBinding's inflateInternal or bind and casts
 * the result. The subclass that the data binding library creates for this layout calls the
 * protected constructor with views already found in the inflated tree.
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

public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Under the data binding library's rules, a NonNull field means the id exists in every
   * configuration of the layout, so callers need no null checks.
   */
  @NonNull
  public final TextView aboutContentTv;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutContentTv, LayoutToolbarBinding layoutToolbar,
      MultipleStatusView multipleStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutContentTv = aboutContentTv;
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout params to the root and does
    // not receive it.
    return (ActivityAboutBinding)inflateInternal(inflater, R.layout.activity_about, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAboutBinding)inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an activity_about hierarchy that is already inflated.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
