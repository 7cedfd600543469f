/*
 * Binds the fragment_blockchain_withdraw layout to twenty-nine final view fields, declared and
 * passed to the constructor in alphabetical order of name. Besides platform widgets it holds a
 * SuperButton, an EllipsisTextView and a SmartRefreshLayout from shared widget packages. The
 * static factories route through DataBindingUtil's default component and ViewDataBinding's
 * inflateInternal or bind, and cast the base binding to this type. Nothing here reads or writes
 * the views; code holding the binding does that through the fields.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.textview.EllipsisTextView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.SuperButton;

public abstract class FragmentBlockchainWithdrawBinding extends ViewDataBinding {
  /**
   * addressEt and amountEt are editable. The binding keeps the view, not its text, so each getText
   * call reflects the current input.
   */
  @NonNull
  public final EditText addressEt;

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final TextView coinTv;

  /**
   * Typed as SuperButton, so that widget's own methods are reachable without a cast.
   */
  @NonNull
  public final SuperButton commitSb;

  /**
   * Declared as EllipsisTextView rather than TextView, so that subclass's methods are available
   * directly.
   */
  @NonNull
  public final EllipsisTextView contentTv;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final TextView feeTv;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView moreTv;

  /**
   * noWithdrawRl and withdrawRl are separate RelativeLayout fields, so either can be shown or
   * hidden without a view lookup.
   */
  @NonNull
  public final RelativeLayout noWithdrawRl;

  @NonNull
  public final RelativeLayout noteTipRl;

  @NonNull
  public final TextView outAddressTitle;

  @NonNull
  public final TextView outAll;

  @NonNull
  public final TextView outBalanceTitle;

  @NonNull
  public final TextView outChainTitle;

  @NonNull
  public final HorizontalScrollView protocolHsv;

  @NonNull
  public final LinearLayout protocolLayout;

  /**
   * A SmartRefreshLayout from the common module rather than a platform view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView rotatableTitle;

  @NonNull
  public final TextView rotatableTv;

  @NonNull
  public final TextView titleTv;

  /**
   * vDiv1 to vDiv4 are typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View vDiv1;

  @NonNull
  public final View vDiv2;

  @NonNull
  public final View vDiv3;

  @NonNull
  public final View vDiv4;

  @NonNull
  public final TextView withdrawIntroTitle;

  @NonNull
  public final TextView withdrawIntroTv;

  @NonNull
  public final RelativeLayout withdrawRl;

  /**
   * The twenty-nine views follow the count in the same alphabetical order as the fields. Many are
   * TextView, so a misordered argument would still compile and bind the wrong view.
   */
  protected FragmentBlockchainWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText addressEt, EditText amountEt, TextView coinTitle,
      TextView coinTv, SuperButton commitSb, EllipsisTextView contentTv, TextView feeTitle,
      TextView feeTv, ImageView ivCode, TextView moreTv, RelativeLayout noWithdrawRl,
      RelativeLayout noteTipRl, TextView outAddressTitle, TextView outAll, TextView outBalanceTitle,
      TextView outChainTitle, HorizontalScrollView protocolHsv, LinearLayout protocolLayout,
      SmartRefreshLayout refreshLayout, TextView rotatableTitle, TextView rotatableTv,
      TextView titleTv, View vDiv1, View vDiv2, View vDiv3, View vDiv4, TextView withdrawIntroTitle,
      TextView withdrawIntroTv, RelativeLayout withdrawRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEt = addressEt;
    this.amountEt = amountEt;
    this.coinTitle = coinTitle;
    this.coinTv = coinTv;
    this.commitSb = commitSb;
    this.contentTv = contentTv;
    this.feeTitle = feeTitle;
    this.feeTv = feeTv;
    this.ivCode = ivCode;
    this.moreTv = moreTv;
    this.noWithdrawRl = noWithdrawRl;
    this.noteTipRl = noteTipRl;
    this.outAddressTitle = outAddressTitle;
    this.outAll = outAll;
    this.outBalanceTitle = outBalanceTitle;
    this.outChainTitle = outChainTitle;
    this.protocolHsv = protocolHsv;
    this.protocolLayout = protocolLayout;
    this.refreshLayout = refreshLayout;
    this.rotatableTitle = rotatableTitle;
    this.rotatableTv = rotatableTv;
    this.titleTv = titleTv;
    this.vDiv1 = vDiv1;
    this.vDiv2 = vDiv2;
    this.vDiv3 = vDiv3;
    this.vDiv4 = vDiv4;
    this.withdrawIntroTitle = withdrawIntroTitle;
    this.withdrawIntroTv = withdrawIntroTv;
    this.withdrawRl = withdrawRl;
  }

  @NonNull
  public static FragmentBlockchainWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBlockchainWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBlockchainWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal returns the base type, so the result is cast; when attachToParent is false,
    // parent only supplies layout params.
    return (FragmentBlockchainWithdrawBinding)inflateInternal(inflater, R.layout.fragment_blockchain_withdraw, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBlockchainWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is left unattached with no container layout params.
    return (FragmentBlockchainWithdrawBinding)inflateInternal(inflater, R.layout.fragment_blockchain_withdraw, null, false, component);
  }

  public static FragmentBlockchainWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlockchainWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps a view tree that is already inflated; view should be this layout's root.
    return (FragmentBlockchainWithdrawBinding)bind(component, view, R.layout.fragment_blockchain_withdraw);
  }
}
