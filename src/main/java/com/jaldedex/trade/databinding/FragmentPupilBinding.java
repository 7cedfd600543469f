/*
 * Exposes two views of the fragment_pupil layout, a plain View and a PupilView, as typed, non-null
 * fields. It also offers static factories that inflate that layout or bind a tree already inflated
 * from it. Factories without a component take DataBindingUtil's default component and forward to
 * deprecated variants that call ViewDataBinding and cast the result.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.PupilView;

public abstract class FragmentPupilBinding extends ViewDataBinding {
  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View layoutNoData;

  @NonNull
  public final PupilView pupilView;

  protected FragmentPupilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutNoData, PupilView pupilView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoData = layoutNoData;
    this.pupilView = pupilView;
  }

  public static FragmentPupilBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPupilBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the tree was inflated from fragment_pupil.
    return (FragmentPupilBinding)bind(component, view, R.layout.fragment_pupil);
  }

  @NonNull
  public static FragmentPupilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPupilBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPupilBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPupilBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pupil, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPupilBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the tree comes back unattached and without parent layout params.
    return (FragmentPupilBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pupil, null, false, component);
  }
}
