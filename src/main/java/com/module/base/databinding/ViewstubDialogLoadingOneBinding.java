/*
 * Typed access to the loading layout: a LoadingView and an AppCompatTextView beside it. The
 * parameterless bind and inflate overloads supply DataBindingUtil's default component. They then
 * call the deprecated overloads, which pass R.layout.viewstub_dialog_loading_one to
 * ViewDataBinding's bind or inflateInternal and cast the result. A subclass fills both fields
 * through the protected constructor.
 */
package com.module.base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;
import com.module.common.view.LoadingView;

public abstract class ViewstubDialogLoadingOneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView loadingActv;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Views arrive in alphabetical field order, loadingActv before loadingView; a subclass must pass
   * them that way.
   */
  protected ViewstubDialogLoadingOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView loadingActv, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingActv = loadingActv;
    this.loadingView = loadingView;
  }

  public static ViewstubDialogLoadingOneBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewstubDialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent or only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewstubDialogLoadingOneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast succeeds only when the mapper yields this binding type for this layout id.
    return (ViewstubDialogLoadingOneBinding)bind(bindingComponent, view, R.layout.viewstub_dialog_loading_one);
  }

  @Deprecated
  @NonNull
  public static ViewstubDialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewstubDialogLoadingOneBinding)inflateInternal(inflater, R.layout.viewstub_dialog_loading_one, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewstubDialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewstubDialogLoadingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned tree is detached and has no parent layout params.
    return (ViewstubDialogLoadingOneBinding)inflateInternal(inflater, R.layout.viewstub_dialog_loading_one, null, false, bindingComponent);
  }
}
