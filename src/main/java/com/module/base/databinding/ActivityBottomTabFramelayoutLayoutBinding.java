/*
 * An abstract binding for the activity_bottom_tab_framelayout_layout layout, exposing its views as
 * final non-null fields, including a nested binding for the included toolbar. Views reach the
 * fields through the constructor, which a concrete subclass calls after locating them. The static
 * inflate and bind factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * inflateInternal or bind with this layout id.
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
import com.module.common.widget.superview.CircleImageView;
import com.module.common.widget.tablayout.CommonTabLayout;

public abstract class ActivityBottomTabFramelayoutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView circleimageview;

  @NonNull
  public final CommonTabLayout commonTablayout;

  @NonNull
  public final FrameLayout tabFramelayout;

  /**
   * A full binding of the included toolbar layout rather than a plain view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding toolBar;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  /**
   * Receives views the subclass has already found, and forwards _localFieldCount so the base class
   * knows how many observed fields to track.
   */
  protected ActivityBottomTabFramelayoutLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView circleimageview, CommonTabLayout commonTablayout,
      FrameLayout tabFramelayout, IncludeToolbarBinding toolBar, View view, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleimageview = circleimageview;
    this.commonTablayout = commonTablayout;
    this.tabFramelayout = tabFramelayout;
    this.toolBar = toolBar;
    this.view = view;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityBottomTabFramelayoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBottomTabFramelayoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBottomTabFramelayoutLayoutBinding>inflateInternal(inflater, R.layout.activity_bottom_tab_framelayout_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBottomTabFramelayoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBottomTabFramelayoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent until the caller adds it.
    return ViewDataBinding.<ActivityBottomTabFramelayoutLayoutBinding>inflateInternal(inflater, R.layout.activity_bottom_tab_framelayout_layout, null, false, component);
  }

  public static ActivityBottomTabFramelayoutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBottomTabFramelayoutLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view using this layout id, then casts the result to
    // this type.
    return (ActivityBottomTabFramelayoutLayoutBinding)bind(component, view, R.layout.activity_bottom_tab_framelayout_layout);
  }
}
