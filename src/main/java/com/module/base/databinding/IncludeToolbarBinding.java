/*
 * Typed access to the shared toolbar layout: an AppBarLayout holding a Toolbar with left, center
 * and right TextViews. The short bind and inflate overloads supply DataBindingUtil's default
 * component. They delegate to the deprecated overloads, which pass R.layout.include_toolbar to
 * ViewDataBinding and cast the returned binding. IncludeToolbarBindingImpl provides the five views
 * through the protected constructor.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.base.R;

public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTvCenter;

  @NonNull
  public final TextView toolbarTvLeft;

  @NonNull
  public final TextView toolbarTvRight;

  /**
   * Parameters are ordered alphabetically by field name, so center comes before left and right; a
   * subclass must follow this order rather than the visual left-to-right order.
   */
  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, Toolbar toolbar, TextView toolbarTvCenter, TextView toolbarTvLeft,
      TextView toolbarTvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.toolbar = toolbar;
    this.toolbarTvCenter = toolbarTvCenter;
    this.toolbarTvLeft = toolbarTvLeft;
    this.toolbarTvRight = toolbarTvRight;
  }

  public static IncludeToolbarBinding bind(@NonNull View view) {
    // Reuses a view tree inflated from include_toolbar instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root becomes the parent; when it is false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class, and the cast holds only for views of this layout.
    return (IncludeToolbarBinding)bind(bindingComponent, view, R.layout.include_toolbar);
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (IncludeToolbarBinding)inflateInternal(inflater, R.layout.include_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the AppBarLayout comes back detached and the caller must add
    // it to the hierarchy.
    return (IncludeToolbarBinding)inflateInternal(inflater, R.layout.include_toolbar, null, false, bindingComponent);
  }
}
