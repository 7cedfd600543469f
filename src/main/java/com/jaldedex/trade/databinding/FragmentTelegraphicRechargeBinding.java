/*
 * Holds typed references to the views of the fragment_telegraphic_recharge layout, including
 * labels, value texts, two editable inputs, a submit button and scrolling containers. Its
 * protected constructor stores each view in a public final field marked non-null. The static
 * inflate overloads build the tree from the layout resource and return the matching binding. The
 * bind overloads attach to a view that already exists. The forms without a component add the
 * default component and hand off to the deprecated forms that call ViewDataBinding.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.SuperButton;

/**
 * Fields are final, so the set of views is fixed when the binding is constructed; only the views'
 * own state changes afterwards.
 */
public abstract class FragmentTelegraphicRechargeBinding extends ViewDataBinding {
  /**
   * Most values come in pairs, a field and a same-named field ending in Str, and both are
   * TextViews. The constructor keeps each pair adjacent, so mixing up the two compiles without
   * error.
   */
  @NonNull
  public final TextView bankAccountTv;

  @NonNull
  public final TextView bankAccountTvStr;

  @NonNull
  public final TextView bankAddressTv;

  @NonNull
  public final TextView bankAddressTvStr;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final TextView bankNameTvStr;

  /**
   * Despite the Tv suffix this is an ImageView.
   */
  @NonNull
  public final ImageView cameraTv;

  /**
   * The submit control is the module's SuperButton, not a plain Button.
   */
  @NonNull
  public final SuperButton commitSb;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyAllTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nameTvStr;

  @NonNull
  public final LinearLayout noteTipLl;

  @NonNull
  public final TextView payeeAddressTv;

  @NonNull
  public final TextView payeeAddressTvStr;

  @NonNull
  public final TextView payeeCountryTv;

  @NonNull
  public final TextView payeeCountryTvStr;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The two EditText fields are the only inputs here; callers read what was typed straight from
   * them.
   */
  @NonNull
  public final EditText remittanceAmountEt;

  @NonNull
  public final TextView remittanceAmountEtStr;

  @NonNull
  public final EditText remittanceBankEt;

  @NonNull
  public final TextView remittanceBankEtStr;

  /**
   * The scroll container and refreshLayout are both held, so callers can scroll or end a refresh
   * without looking up ids.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView swiftCodeTv;

  @NonNull
  public final TextView swiftCodeTvStr;

  @NonNull
  public final TextView uploadTip2Tv;

  @NonNull
  public final TextView uploadTipTv;

  /**
   * Twenty-nine views are matched by position only. Any caller must pass them in exactly this
   * order, since most are TextViews and a misordering still compiles.
   */
  protected FragmentTelegraphicRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bankAccountTv, TextView bankAccountTvStr,
      TextView bankAddressTv, TextView bankAddressTvStr, TextView bankNameTv,
      TextView bankNameTvStr, ImageView cameraTv, SuperButton commitSb, TextView contentTv,
      TextView copyAllTv, TextView moreTv, TextView nameTv, TextView nameTvStr,
      LinearLayout noteTipLl, TextView payeeAddressTv, TextView payeeAddressTvStr,
      TextView payeeCountryTv, TextView payeeCountryTvStr, SmartRefreshLayout refreshLayout,
      EditText remittanceAmountEt, TextView remittanceAmountEtStr, EditText remittanceBankEt,
      TextView remittanceBankEtStr, NestedScrollView scrollView, ImageView selectImg,
      TextView swiftCodeTv, TextView swiftCodeTvStr, TextView uploadTip2Tv,
      TextView uploadTipTv) {
    // The base class is initialised before the fields are assigned, as Java requires for super.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankAccountTv = bankAccountTv;
    this.bankAccountTvStr = bankAccountTvStr;
    this.bankAddressTv = bankAddressTv;
    this.bankAddressTvStr = bankAddressTvStr;
    this.bankNameTv = bankNameTv;
    this.bankNameTvStr = bankNameTvStr;
    this.cameraTv = cameraTv;
    this.commitSb = commitSb;
    this.contentTv = contentTv;
    this.copyAllTv = copyAllTv;
    this.moreTv = moreTv;
    this.nameTv = nameTv;
    this.nameTvStr = nameTvStr;
    this.noteTipLl = noteTipLl;
    this.payeeAddressTv = payeeAddressTv;
    this.payeeAddressTvStr = payeeAddressTvStr;
    this.payeeCountryTv = payeeCountryTv;
    this.payeeCountryTvStr = payeeCountryTvStr;
    this.refreshLayout = refreshLayout;
    this.remittanceAmountEt = remittanceAmountEt;
    this.remittanceAmountEtStr = remittanceAmountEtStr;
    this.remittanceBankEt = remittanceBankEt;
    this.remittanceBankEtStr = remittanceBankEtStr;
    this.scrollView = scrollView;
    this.selectImg = selectImg;
    this.swiftCodeTv = swiftCodeTv;
    this.swiftCodeTvStr = swiftCodeTvStr;
    this.uploadTip2Tv = uploadTip2Tv;
    this.uploadTipTv = uploadTipTv;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentTelegraphicRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentTelegraphicRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the returned root unattached and without parent
    // layout params.
    return (FragmentTelegraphicRechargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_telegraphic_recharge, null, false, bindingComponent);
  }

  /**
   * Supplying a parent applies its layout params. attachToRoot then decides whether the tree is
   * added to that parent.
   */
  @NonNull
  public static FragmentTelegraphicRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentTelegraphicRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id picks which binding class is produced, and the cast relies on it mapping to
    // this type.
    return (FragmentTelegraphicRechargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_telegraphic_recharge, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view already inflated from fragment_telegraphic_recharge, this builds the binding around
   * it instead of inflating again.
   */
  public static FragmentTelegraphicRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentTelegraphicRechargeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding's static bind with this layout id.
    return (FragmentTelegraphicRechargeBinding)bind(bindingComponent, view, R.layout.fragment_telegraphic_recharge);
  }
}
