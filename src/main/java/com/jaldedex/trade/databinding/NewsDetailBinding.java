/*
 * Holds the views of the activity_news_detail layout: a toolbar with left and center texts,
 * collect and share icons, a content FrameLayout and a MultipleStatusView. The static inflate
 * overloads build the layout and bind wraps an existing root. All of them go to the base class
 * with R.layout.activity_news_detail and cast the result here. The protected constructor is the
 * only place the seven final fields are set.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;

public abstract class NewsDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarCenterText;
    @NonNull
    public final TextView toolbarLeftText;
  /**
   * The two ImageViews and the two TextViews share types, so swapping collectIcon with shareIcon,
   * or the center text with the left one, compiles but swaps the views.
   */
  protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentView, ImageView collectIcon, MultipleStatusView multipleStatusView, ImageView shareIcon, Toolbar toolbar, TextView toolbarCenterText, TextView toolbarLeftText) {
    // The base class keeps the component, the root and the observed-field count before the view
    // fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.collectIcon = collectIcon;
    this.multipleStatusView = multipleStatusView;
    this.shareIcon = shareIcon;
    this.toolbar = toolbar;
    this.toolbarCenterText = toolbarCenterText;
    this.toolbarLeftText = toolbarLeftText;
  }
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component comes from DataBindingUtil and is null unless one was set.
    // attachToParent controls whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // The cast holds because activity_news_detail resolves to a binding of this type.
    return (NewsDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_detail, parent, attachToParent, _bindingComponent);
  }
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller decides where the root goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (NewsDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_detail, null, false, _bindingComponent);
  }
  public static NewsDetailBinding bind(@NonNull View view) {
    // Reuses a view already inflated from activity_news_detail, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NewsDetailBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id tells the base class which binding to build, and a root from another layout
    // would fail this cast.
    return (NewsDetailBinding)bind(_bindingComponent, view, R.layout.activity_news_detail);
  }
}
