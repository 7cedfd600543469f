/*
 * Exposes the activity_splash layout's SuperButton and two ImageViews as typed, non-null fields,
 * and offers static factories that inflate that layout or bind a tree already inflated from it.
 * The factories without a component take DataBindingUtil's default component and forward to
 * deprecated variants, which call ViewDataBinding and cast the result to this type.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldedex.trade.R;
import com.module.common.widget.superview.SuperButton;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final SuperButton jumpOverSb;

  @NonNull
  public final ImageView launchScreenIv;

  @NonNull
  public final ImageView logoIv;

  /**
   * Only stores the views it is handed; the local field count goes unchanged to ViewDataBinding.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton jumpOverSb, ImageView launchScreenIv, ImageView logoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jumpOverSb = jumpOverSb;
    this.launchScreenIv = launchScreenIv;
    this.logoIv = logoIv;
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the tree was inflated from activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the tree's root.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }
}
