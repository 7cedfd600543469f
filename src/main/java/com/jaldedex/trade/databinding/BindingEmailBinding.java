/*
 * Exposes the views of the activity_binding_email layout as typed fields and offers static
 * factories that either bind an already inflated view or inflate the layout and bind it. Each
 * factory that takes no binding component fills in DataBindingUtil's default component and
 * forwards to a variant that takes one. That variant casts the ViewDataBinding returned by the
 * library's bind or inflateInternal call to this type. A concrete subclass hands the view
 * references to the protected constructor, which stores them once in final fields.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

public abstract class BindingEmailBinding extends ViewDataBinding {
  
  @NonNull
  public final EditText codeEt;
  
  @NonNull
  public final TextView codeTitleTv;
  
  @NonNull
  public final SuperButton commitSb;
  
  @NonNull
  public final EditText emailEt;
  
  @NonNull
  public final TextView emailTitle;
  
  /**
   * The included toolbar is held as its own binding object, not as a view, so its views are
   * reached through that binding.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;
  
  @NonNull
  public final MultipleStatusView multipleStatusView;
  
  @NonNull
  public final TextView sendCodeTv;
  
  /**
   * _localFieldCount tells the base class how many observed objects this binding tracks. The views
   * are assigned exactly as given, with no checks.
   */
  protected BindingEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, TextView codeTitleTv, SuperButton commitSb, EditText emailEt, TextView emailTitle,
      LayoutToolbarBinding layoutToolbar, MultipleStatusView multipleStatusView, TextView sendCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.codeTitleTv = codeTitleTv;
    this.commitSb = commitSb;
    this.emailEt = emailEt;
    this.emailTitle = emailTitle;
    this.layoutToolbar = layoutToolbar;
    this.multipleStatusView = multipleStatusView;
    this.sendCodeTv = sendCodeTv;
  }
  
  public static BindingEmailBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingEmailBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_binding_email layout, because bind builds
    // the binding for that layout id and the result is cast to this type.
    return (BindingEmailBinding)bind(bindingComponent, view, R.layout.activity_binding_email);
  }
  
  @NonNull
  public static BindingEmailBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindingEmailBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingEmailBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (BindingEmailBinding)inflateInternal(inflater, R.layout.activity_binding_email, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BindingEmailBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false give an unattached root without parent layout parameters, so the
    // caller must place getRoot() in a hierarchy itself.
    return (BindingEmailBinding)inflateInternal(inflater, R.layout.activity_binding_email, null, false, bindingComponent);
  }
}
