/*
 * Holds, as final fields, the views of a settings layout: several tappable rows, a switch, labels
 * for colour, version and exit, an arrow image and a nested toolbar binding. The static inflate
 * and bind overloads pass R.layout.activity_set to ViewDataBinding, which creates the concrete
 * subclass, and then cast the result to this type. The overloads without a component argument
 * forward with DataBindingUtil's default component.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.module.common.widget.switchbutton.SwitchButton;

public abstract class SetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutRl;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final RelativeLayout contractRl;

  @NonNull
  public final TextView exitTv;

  /**
   * A binding for an included toolbar layout rather than a View. Its views are reached through
   * this field.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout pwdManageRl;

  @NonNull
  public final RelativeLayout setColorRl;

  @NonNull
  public final RelativeLayout tradeRl;

  /**
   * Of these fields, only tradeSc is typed as the module's SwitchButton widget.
   */
  @NonNull
  public final SwitchButton tradeSc;

  @NonNull
  public final TextView versionNameTv;

  /**
   * Each field is assigned once from views the subclass has already located. The parameters must
   * arrive in this order, since several share a type and a swap would not fail a cast.
   */
  protected SetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboutRl, ImageView arrow, TextView colorTv, RelativeLayout contractRl,
      TextView exitTv, LayoutToolbarBinding layoutToolbar, RelativeLayout pwdManageRl,
      RelativeLayout setColorRl, RelativeLayout tradeRl, SwitchButton tradeSc,
      TextView versionNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutRl = aboutRl;
    this.arrow = arrow;
    this.colorTv = colorTv;
    this.contractRl = contractRl;
    this.exitTv = exitTv;
    this.layoutToolbar = layoutToolbar;
    this.pwdManageRl = pwdManageRl;
    this.setColorRl = setColorRl;
    this.tradeRl = tradeRl;
    this.tradeSc = tradeSc;
    this.versionNameTv = versionNameTv;
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil, and the four-argument overload performs
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id selects which binding class is built. The cast fails if activity_set maps to
    // another binding type.
    return (SetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment, so the view stays detached for the caller to
    // add.
    return (SetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set, null, false, bindingComponent);
  }

  public static SetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The layout id picks the binding class.
    return (SetBinding)bind(bindingComponent, view, R.layout.activity_set);
  }
}
