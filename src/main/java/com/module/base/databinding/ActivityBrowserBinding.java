/*
 * An abstract binding for the activity_browser layout, exposing a content frame, a divider view
 * and the included toolbar's binding as final non-null fields. A concrete subclass calls the
 * constructor with views it has already found. Static inflate and bind methods without a component
 * use DataBindingUtil's default component, and they delegate to the deprecated overloads keyed on
 * this layout id.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.module.base.R;

public abstract class ActivityBrowserBinding extends ViewDataBinding {
  /**
   * The field name keeps the capital letter generated from the view id.
   */
  @NonNull
  public final FrameLayout ContentView;

  @NonNull
  public final IncludeToolbarBinding toolBar;

  @NonNull
  public final View viewLine;

  /**
   * Stores views located by the subclass and passes the observed-field count to the base class.
   */
  protected ActivityBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ContentView, IncludeToolbarBinding toolBar, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ContentView = ContentView;
    this.toolBar = toolBar;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_browser. root supplies layout parameters, and attachToRoot controls
    // whether the view is added to root.
    return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, null, false, component);
  }

  public static ActivityBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view under activity_browser's id and casts it to
    // this type.
    return (ActivityBrowserBinding)bind(component, view, R.layout.activity_browser);
  }
}
