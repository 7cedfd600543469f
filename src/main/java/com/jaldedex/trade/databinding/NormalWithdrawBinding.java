/*
 * Holds typed views for the fragment_normal_withdraw layout: an amount EditText, a commit button,
 * a refresh layout, a divider, a note layout and the text views around them. inflate builds the
 * tree and bind attaches to one already built, and each casts the base-class result to this type.
 * The 17 final fields are set once through the protected constructor. That constructor takes
 * divider last, although the field sits among the text views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.textview.EllipsisTextView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.SuperButton;

public abstract class NormalWithdrawBinding extends ViewDataBinding {
    /**
     * The only EditText here, so it is the field that holds typed input.
     */
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final TextView bankNameTip;
    @NonNull
    public final TextView bankNumTip;
    @NonNull
    public final SuperButton commitButton;
    @NonNull
    public final EllipsisTextView contentText;
    @NonNull
    public final TextView currencyTypeTitle;
    @NonNull
    public final TextView currencyTypeText;
    @NonNull
    public final TextView currencyText;
    /**
     * A plain View. The constructor takes it as its last parameter, after titleText.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final RelativeLayout noteTipLayout;
    @NonNull
    public final TextView outAllText;
    @NonNull
    public final TextView outBalanceTitle;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView rotatableTitle;
    @NonNull
    public final TextView rotatableText;
    @NonNull
    public final TextView titleText;
  /**
   * Many parameters are TextView, so a swap between two of them compiles without warning.
   * Arguments must match this order, in which divider comes after titleText.
   */
  protected NormalWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText amountEdit, TextView bankNameTip, TextView bankNumTip, SuperButton commitButton, EllipsisTextView contentText, TextView currencyTypeTitle, TextView currencyTypeText, TextView currencyText, TextView moreText, RelativeLayout noteTipLayout, TextView outAllText, TextView outBalanceTitle, SmartRefreshLayout refreshLayout, TextView rotatableTitle, TextView rotatableText, TextView titleText, View divider) {
    // The base class is set up first so the binding has its root and component before the fields
    // are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEdit = amountEdit;
    this.bankNameTip = bankNameTip;
    this.bankNumTip = bankNumTip;
    this.commitButton = commitButton;
    this.contentText = contentText;
    this.currencyTypeTitle = currencyTypeTitle;
    this.currencyTypeText = currencyTypeText;
    this.currencyText = currencyText;
    // Assigned in field order, not parameter order, but the right argument still lands here
    // because each assignment uses the parameter's name.
    this.divider = divider;
    this.moreText = moreText;
    this.noteTipLayout = noteTipLayout;
    this.outAllText = outAllText;
    this.outBalanceTitle = outBalanceTitle;
    this.refreshLayout = refreshLayout;
    this.rotatableTitle = rotatableTitle;
    this.rotatableText = rotatableText;
    this.titleText = titleText;
  }
  @NonNull
  public static NormalWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, which is null unless set. attachToParent
    // true adds the root to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NormalWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // The cast holds because fragment_normal_withdraw resolves to a binding of this type.
    return (NormalWithdrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_withdraw, parent, attachToParent, _bindingComponent);
  }
  @NonNull
  public static NormalWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NormalWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Passes null and false explicitly, so nothing is attached and no parent supplies layout
    // params.
    return (NormalWithdrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_withdraw, null, false, _bindingComponent);
  }
  public static NormalWithdrawBinding bind(@NonNull View view) {
    // Wraps an existing root of fragment_normal_withdraw with the default component instead of
    // inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NormalWithdrawBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id picks the binding built for the view, and the cast narrows it to this type.
    return (NormalWithdrawBinding)bind(_bindingComponent, view, R.layout.fragment_normal_withdraw);
  }
}
