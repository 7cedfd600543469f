/*
 * Exposes the views of the activity_economic_filter layout: confirm and reset buttons, two
 * RecyclerViews with their text labels, and the binding of an included toolbar layout. The static
 * inflate and bind methods return the binding for that layout, cast to this abstract type. The
 * protected constructor stores each reference in a final field. Toolbar views are reached through
 * toolbarLayout rather than through fields on this class.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;

public abstract class EconomicFilterBinding extends ViewDataBinding {
    @NonNull
    public final com.module.common.widget.superview.SuperButton confirmButton;
    @NonNull
    public final com.module.common.widget.superview.SuperButton resetButton;
    /**
     * Nested binding for the included toolbar layout; its own fields hold the toolbar's views.
     */
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView areaRecycler;
    @NonNull
    public final android.support.v7.widget.RecyclerView starRecycler;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final TextView importanceText;
  /**
   * Pairs of arguments share a type (the two buttons, the two RecyclerViews, the two texts), so
   * swapping either member of a pair compiles but assigns the wrong view.
   */
  protected EconomicFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, com.module.common.widget.superview.SuperButton confirmButton, com.module.common.widget.superview.SuperButton resetButton, LayoutToolbarBinding toolbarLayout, android.support.v7.widget.RecyclerView areaRecycler, android.support.v7.widget.RecyclerView starRecycler, TextView areaText, TextView importanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
    this.toolbarLayout = toolbarLayout;
    this.areaRecycler = areaRecycler;
    this.starRecycler = starRecycler;
    this.areaText = areaText;
    this.importanceText = importanceText;
  }
  @NonNull
  public static EconomicFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called. attachToParent decides whether the new root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static EconomicFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // The cast holds because activity_economic_filter resolves to a subtype of this class.
    return (EconomicFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_economic_filter, parent, attachToParent, _bindingComponent);
  }
  @NonNull
  public static EconomicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves placing the root to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static EconomicFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (EconomicFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_economic_filter, null, false, _bindingComponent);
  }
  /**
   * Binds to a view already inflated from activity_economic_filter instead of creating one.
   */
  public static EconomicFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static EconomicFilterBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id selects the binding built for the view. A root of another layout would make
    // this cast fail.
    return (EconomicFilterBinding)bind(_bindingComponent, view, R.layout.activity_economic_filter);
  }
}
