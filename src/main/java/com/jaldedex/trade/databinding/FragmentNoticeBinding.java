/*
 * Holds the views of the fragment_notice layout: two TextViews, a SmartRefreshLayout and a
 * support-library RecyclerView. The static inflate and bind overloads that lack a component fill
 * in DataBindingUtil's default component and delegate. The others pass R.layout.fragment_notice to
 * ViewDataBinding and cast what it returns. A subclass created by the library provides the view
 * references through the protected constructor.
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
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class FragmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTv1;

  @NonNull
  public final TextView bottomTv2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the android.support.v7 RecyclerView, so any adapter or layout manager set on it must
   * come from that same package.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bottomTv1 and bottomTv2 share a type, so their order here and in the subclass's call must
   * match, or each field would hold the other view.
   */
  protected FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTv1, TextView bottomTv2, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTv1 = bottomTv1;
    this.bottomTv2 = bottomTv2;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast narrows the base binding from inflateInternal to this layout's type.
    return (FragmentNoticeBinding)inflateInternal(inflater, R.layout.fragment_notice, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentNoticeBinding)inflateInternal(inflater, R.layout.fragment_notice, null, false, component);
  }

  public static FragmentNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that already exists instead of inflating one.
    return (FragmentNoticeBinding)bind(component, view, R.layout.fragment_notice);
  }
}
