/*
 * Exposes the views of the fragment_unionpay_recharge layout as typed fields. These are an amount
 * field with its row and a RecyclerView, several title and value texts for exchange rate, give
 * cash, pay amount and out balance, a content text, note and activity rows, an ok button and a
 * refresh layout. Static factories either bind an existing view or inflate the layout. The
 * variants without a component use DataBindingUtil's default component and forward to ones that
 * cast the library's result to this type. A subclass fills the fields through the protected
 * constructor.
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

public abstract class UnionpayRechargeBinding extends ViewDataBinding {
  
  @NonNull
  public final EditText amountEt;
  
  @NonNull
  public final RelativeLayout amountRl;
  
  /**
   * Held as a plain RecyclerView; any adapter or layout manager has to be set by the code that
   * uses this binding.
   */
  @NonNull
  public final RecyclerView amountRv;
  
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
   * The refresh layout is exposed directly, so pull-to-refresh listeners are set on this field by
   * the caller.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  
  @NonNull
  public final TextView titleTv;
  
  /**
   * The eighteen views arrive in alphabetical order of field name, from amountEt to titleTv.
   * Eleven of them are TextViews, so passing them in the wrong order would still compile but bind
   * the wrong view.
   */
  protected UnionpayRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountEt, RelativeLayout amountRl, RecyclerView amountRv, EllipsisTextView contentTv,
      TextView currenyTv, TextView exchangeRateTitle, TextView exchangeRateTv,
      TextView giveCashTitle, TextView giveCashTv, TextView moreTv, RelativeLayout noteTipRl,
      SuperButton okSb, TextView outBalanceTitle, TextView payAmountTitle, TextView payAmountTv,
      RelativeLayout rechargeActivityRl, SmartRefreshLayout refreshLayout, TextView titleTv) {
    // _localFieldCount goes to the base class before any field is assigned.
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
  
  public static UnionpayRechargeBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnionpayRechargeBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated fragment_unionpay_recharge layout, because bind
    // builds the binding for that layout id before the cast.
    return (UnionpayRechargeBinding)bind(bindingComponent, view, R.layout.fragment_unionpay_recharge);
  }
  
  @NonNull
  public static UnionpayRechargeBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and no attachment.
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnionpayRechargeBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is added here. root and attachToRoot pass through.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnionpayRechargeBinding inflateLayoutWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // attachToRoot true adds the new view to root. With false, root only supplies layout
    // parameters.
    return (UnionpayRechargeBinding)inflateInternal(inflater, R.layout.fragment_unionpay_recharge, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static UnionpayRechargeBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The caller gets a detached root and must place getRoot() into a hierarchy itself.
    return (UnionpayRechargeBinding)inflateInternal(inflater, R.layout.fragment_unionpay_recharge, null, false, bindingComponent);
  }
}
