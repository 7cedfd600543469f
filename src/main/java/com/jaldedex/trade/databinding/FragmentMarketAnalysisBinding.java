/*
 * Gives typed access to the two views of the fragment_market_analysis layout, a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads create a new tree from that layout, and the bind
 * overloads wrap a tree that already exists. Any overload called without a binding component
 * supplies DataBindingUtil's default one and forwards to a deprecated overload that does the work.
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
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class FragmentMarketAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only stores the two views; the subclass finds them and passes them along with the three values
   * ViewDataBinding needs.
   */
  protected FragmentMarketAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMarketAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without the layout params of the XML
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMarketAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflater use that parent's layout params; attachToRoot also adds
    // the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the ViewDataBinding that inflateInternal returns for fragment_market_analysis to this
    // type.
    return (FragmentMarketAnalysisBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_analysis, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentMarketAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMarketAnalysisBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_analysis, null, false, bindingComponent);
  }

  public static FragmentMarketAnalysisBinding bind(@NonNull View view) {
    // For a view tree that already exists, such as one a fragment inflated itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketAnalysisBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this class, so the view must come from fragment_market_analysis.
    return (FragmentMarketAnalysisBinding)bind(bindingComponent, view, R.layout.fragment_market_analysis);
  }
}
