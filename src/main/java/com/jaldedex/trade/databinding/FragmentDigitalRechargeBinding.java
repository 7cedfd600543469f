/*
 * Gives typed, non-null access to eighteen views of the fragment_digital_recharge layout, and
 * creates instances by inflating that layout or by binding a tree already inflated from it. The
 * factories that take no component fetch DataBindingUtil's default component and forward to
 * deprecated variants. Those variants call ViewDataBinding's bind or inflateInternal with
 * R.layout.fragment_digital_recharge and cast the result. The protected constructor only stores
 * the views; a subclass finds them in the tree and passes them in parameter order.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.textview.EllipsisTextView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.SuperButton;

public abstract class FragmentDigitalRechargeBinding extends ViewDataBinding {
  @NonNull
  public final EditText amountEt;

  @NonNull
  public final RelativeLayout amountRl;

  @NonNull
  public final RecyclerView amountRv;

  /**
   * Typed as the project's EllipsisTextView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final EllipsisTextView contentTv;

  @NonNull
  public final TextView currenyTv;

  @NonNull
  public final TextView exchangeRateTitle;

  @NonNull
  public final TextView exchangeRateTv;

  @NonNull
  public final TextView giveCashTitle;

  @NonNull
  public final TextView giveCashTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RelativeLayout noteTipRl;

  @NonNull
  public final SuperButton okSb;

  @NonNull
  public final TextView outBalanceTitle;

  @NonNull
  public final TextView payAmountTitle;

  @NonNull
  public final TextView payAmountTv;

  @NonNull
  public final RelativeLayout rechargeActivityRl;

  /**
   * Typed as SmartRefreshLayout from the common module, so refresh calls need no cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters follow alphabetical field order, not layout order. Ten of them are declared
   * TextView, so swapping two of those still compiles and leaves fields pointing at the wrong
   * views.
   */
  protected FragmentDigitalRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText amountEt, RelativeLayout amountRl, RecyclerView amountRv,
      EllipsisTextView contentTv, TextView currenyTv, TextView exchangeRateTitle,
      TextView exchangeRateTv, TextView giveCashTitle, TextView giveCashTv, TextView moreTv,
      RelativeLayout noteTipRl, SuperButton okSb, TextView outBalanceTitle,
      TextView payAmountTitle, TextView payAmountTv, RelativeLayout rechargeActivityRl,
      SmartRefreshLayout refreshLayout, TextView titleTv) {
    // The local field count is passed on unchanged; the subclass decides its value.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEt = amountEt;
    this.amountRl = amountRl;
    this.amountRv = amountRv;
    this.contentTv = contentTv;
    this.currenyTv = currenyTv;
    this.exchangeRateTitle = exchangeRateTitle;
    this.exchangeRateTv = exchangeRateTv;
    this.giveCashTitle = giveCashTitle;
    this.giveCashTv = giveCashTv;
    this.moreTv = moreTv;
    this.noteTipRl = noteTipRl;
    this.okSb = okSb;
    this.outBalanceTitle = outBalanceTitle;
    this.payAmountTitle = payAmountTitle;
    this.payAmountTv = payAmountTv;
    this.rechargeActivityRl = rechargeActivityRl;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
  }

  public static FragmentDigitalRechargeBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigitalRechargeBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the tree was inflated from fragment_digital_recharge.
    return (FragmentDigitalRechargeBinding)bind(component, view, R.layout.fragment_digital_recharge);
  }

  @NonNull
  public static FragmentDigitalRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalRechargeBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDigitalRechargeBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentDigitalRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_digital_recharge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDigitalRechargeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the tree is returned unattached and its root's XML layout params are not
    // applied.
    return (FragmentDigitalRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_digital_recharge, null, false, component);
  }
}
