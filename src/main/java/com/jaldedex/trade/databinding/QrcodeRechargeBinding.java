/*
 * Gives typed access to the views of the fragment_qrcode_recharge layout. These include an amount
 * input, two lists, several label and value text views, a button and a refresh layout, each held
 * in a public final field set by a subclass constructor. Instances are made only through the
 * static factories. They pass R.layout.fragment_qrcode_recharge to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind and cast the result to this type. The overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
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

public abstract class QrcodeRechargeBinding extends ViewDataBinding {

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final RelativeLayout amountRl;

  @NonNull
  public final RecyclerView amountRv;

  @NonNull
  public final RelativeLayout channelRl;

  @NonNull
  public final RecyclerView channelRv;

  @NonNull
  public final TextView channelTitle;

  /**
   * Typed as the custom EllipsisTextView, so its own methods can be called on this field without a
   * cast.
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

  /**
   * Typed as SuperButton from the common widget module, not a plain Button.
   */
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
   * Typed as the common module's SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Only subclasses call this. The base class records the component, root and observed local field
   * count, then all twenty-one views are stored unchanged in the order of the parameters.
   */
  protected QrcodeRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountEt, RelativeLayout amountRl, RecyclerView amountRv, RelativeLayout channelRl,
      RecyclerView channelRv, TextView channelTitle, EllipsisTextView contentTv,
      TextView currenyTv, TextView exchangeRateTitle, TextView exchangeRateTv,
      TextView giveCashTitle, TextView giveCashTv, TextView moreTv, RelativeLayout noteTipRl,
      SuperButton okSb, TextView outBalanceTitle, TextView payAmountTitle, TextView payAmountTv,
      RelativeLayout rechargeActivityRl, SmartRefreshLayout refreshLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEt = amountEt;
    this.amountRl = amountRl;
    this.amountRv = amountRv;
    this.channelRl = channelRl;
    this.channelRv = channelRv;
    this.channelTitle = channelTitle;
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

  /**
   * Delegates to the inflate(inflater, Object) overload, so no parent is used and nothing is
   * attached.
   */
  @NonNull
  public static QrcodeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root contributes only layout parameters; with true, the inflated
   * layout is added under it.
   */
  @Deprecated
  @NonNull
  public static QrcodeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (QrcodeRechargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qrcode_recharge, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QrcodeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QrcodeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false, so the returned root view is detached until the caller adds it.
    return (QrcodeRechargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qrcode_recharge, null, false, bindingComponent);
  }

  @Deprecated
  public static QrcodeRechargeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from fragment_qrcode_recharge without inflating it again.
    return (QrcodeRechargeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_qrcode_recharge);
  }

  /**
   * Same as the two-argument bind, using the default component.
   */
  public static QrcodeRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
