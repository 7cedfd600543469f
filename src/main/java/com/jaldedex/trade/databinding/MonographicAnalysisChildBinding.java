/*
 * Exposes the three views of the fragment_monographic_analysis_child layout, a status view, a
 * RecyclerView and a SmartRefreshLayout, as typed fields. Static factories either bind an existing
 * view or inflate the layout. Those without a binding component take DataBindingUtil's default
 * component and forward to variants that cast the library's bind or inflateInternal result to this
 * type. The protected constructor stores the references a concrete subclass passes in.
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

public abstract class MonographicAnalysisChildBinding extends ViewDataBinding {
  
  @NonNull
  public final MultipleStatusView multipleStatusView;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  
  /**
   * Views are assigned as given in this order: status view, list, refresh layout. _localFieldCount
   * goes to the base class unchanged.
   */
  protected MonographicAnalysisChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultipleStatusView multipleStatusView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
  
  public static MonographicAnalysisChildBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonographicAnalysisChildBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view has to be the root of an inflated fragment_monographic_analysis_child layout, since
    // the binding is built for that layout id.
    return (MonographicAnalysisChildBinding)bind(bindingComponent, view, R.layout.fragment_monographic_analysis_child);
  }
  
  @NonNull
  public static MonographicAnalysisChildBinding inflateLayout(
      @NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and then inflates with no parent.
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonographicAnalysisChildBinding inflateLayoutWithRoot(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonographicAnalysisChildBinding inflateLayoutWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // attachToRoot true adds the new view to root. With false, root only provides layout
    // parameters.
    return (MonographicAnalysisChildBinding)inflateInternal(inflater, R.layout.fragment_monographic_analysis_child, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MonographicAnalysisChildBinding inflateLayoutWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Null parent and false: the caller must attach getRoot() to a hierarchy itself.
    return (MonographicAnalysisChildBinding)inflateInternal(inflater, R.layout.fragment_monographic_analysis_child, null, false, bindingComponent);
  }
}
