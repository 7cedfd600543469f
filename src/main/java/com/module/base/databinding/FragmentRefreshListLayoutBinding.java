/*
 * Typed access to the views of the refresh-list layout: a RecyclerView and the SmartRefreshLayout
 * around it. The static bind and inflate overloads without a component argument fill in
 * DataBindingUtil's default component. They then hand off to the deprecated overloads, which call
 * ViewDataBinding's bind or inflateInternal with R.layout.fragment_refresh_list_layout and cast
 * the result. Because the class is abstract, a subclass must supply both view references through
 * the protected constructor.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class FragmentRefreshListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sizes its table of observed fields;
   * the two views are stored once and never reassigned.
   */
  protected FragmentRefreshListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static FragmentRefreshListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRefreshListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRefreshListLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the binding mapper returns this type for this layout id, so the view
    // passed in should be the root of this layout.
    return (FragmentRefreshListLayoutBinding)bind(bindingComponent, view, R.layout.fragment_refresh_list_layout);
  }

  @Deprecated
  @NonNull
  public static FragmentRefreshListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentRefreshListLayoutBinding)inflateInternal(inflater, R.layout.fragment_refresh_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRefreshListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRefreshListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the inflated tree comes back detached and no parent
    // layout params are applied; the caller must add it to a parent.
    return (FragmentRefreshListLayoutBinding)inflateInternal(inflater, R.layout.fragment_refresh_list_layout, null, false, bindingComponent);
  }
}
