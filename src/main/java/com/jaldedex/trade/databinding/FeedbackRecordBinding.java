/*
 * Exposes the views of the activity_feedback_record layout: an included toolbar binding, a status
 * view, a list and a refresh layout. A subclass constructor sets them once. Every static factory
 * passes R.layout.activity_feedback_record to ViewDataBinding and casts what comes back. The
 * component-less overloads use DataBindingUtil.getDefaultComponent().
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

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class FeedbackRecordBinding extends ViewDataBinding {

  /**
   * A nested binding for the included toolbar layout rather than a view. FeedbackRecordBindingImpl
   * observes it as local field 0.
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
   * Called only by subclasses. The four references are stored as given after the base class
   * records the component, root and observed field count.
   */
  protected FeedbackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Goes through the Object-component overload, inflating without a parent.
   */
  @NonNull
  public static FeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true the new layout becomes a child of root; otherwise root only provides
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static FeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (FeedbackRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback_record, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the root view comes back detached.
    return (FeedbackRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback_record, null, false, bindingComponent);
  }

  @Deprecated
  public static FeedbackRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FeedbackRecordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_feedback_record);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static FeedbackRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
