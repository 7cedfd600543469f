/*
 * Gives typed access to the views of the activity_collect layout and creates that access either by
 * inflating the layout or by attaching to a view that is already inflated. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload that takes an Object. That overload hands the activity_collect
 * resource to the ViewDataBinding base class. The class is abstract, so every factory returns an
 * instance of a subclass that the data binding library picks, and the constructor fills the final
 * view fields.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class CollectActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  /**
   * Holds the binding of an included layout rather than a plain view, so the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only subclasses call this; the first three arguments go straight to ViewDataBinding, and each
   * view argument is stored once in its matching final field, which never changes afterwards.
   */
  protected CollectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomText, LayoutToolbarBinding layoutToolbar,
      MultipleStatusView multipleStatusView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CollectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // to a hierarchy or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CollectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectActivityBinding>inflateInternal(inflater, R.layout.activity_collect, null, false, component);
  }

  @NonNull
  public static CollectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false still lets the inflater use that parent's layout
    // parameters without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CollectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectActivityBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, component);
  }

  public static CollectActivityBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_collect, because the lookup below is keyed on that
    // layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CollectActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not a
    // CollectActivityBinding.
    return (CollectActivityBinding)bind(component, view, R.layout.activity_collect);
  }
}
