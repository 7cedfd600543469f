/*
 * Holds typed references to the views of the fragment_mine layout so callers reach them as fields
 * instead of looking them up by id. The abstract class only stores what its protected constructor
 * is given, and every field is final and marked non-null. The static inflate overloads create the
 * view tree from the layout and return the matching binding. The bind overloads wrap a view that
 * already exists. The overloads without a component fill in the default component and delegate to
 * the deprecated forms, which do the actual work through ViewDataBinding.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.widget.CustomRoundAngleImageView;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.jaldedex.trade.widget.shadow.ShadowLayout;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.CircleImageView;

/**
 * Fields are public and final, so callers read and change the views directly; the references
 * themselves never change after construction.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTv;

  /**
   * Declared as the app's own rounded image view, so callers can use its extra API without
   * casting.
   */
  @NonNull
  public final CustomRoundAngleImageView activityBgIv;

  /**
   * Filled from the constructor parameter activityCl; the field name and parameter name differ.
   */
  @NonNull
  public final ConstraintLayout activityLayout;

  @NonNull
  public final TextView alterInfoTv;

  /**
   * Filled from the constructor parameter arrow.
   */
  @NonNull
  public final ImageView arrowIv;

  /**
   * A ShadowLayout, filled from the constructor parameter authCl.
   */
  @NonNull
  public final ShadowLayout authLayout;

  @NonNull
  public final ImageView authStatusImg;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final RelativeLayout collectRl;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView copyWeixixnTv;

  @NonNull
  public final TextView customerServiceTv;

  @NonNull
  public final TextView customerServiceTv2;

  /**
   * Despite the Tv suffix this is an ImageView, so text setters are not available on it.
   */
  @NonNull
  public final ImageView customerTv;

  @NonNull
  public final TextView flowTv;

  @NonNull
  public final TextView freeGetTv;

  @NonNull
  public final TextView fundManagementTv;

  @NonNull
  public final TextView goAlterTv;

  @NonNull
  public final RelativeLayout helpRl;

  @NonNull
  public final TextView helpTv;

  /**
   * Both this and linearLayout are LinearLayouts; layoutRoot takes the parameter of the same name,
   * while linearLayout takes ll.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout loginRl;

  @NonNull
  public final ConstraintLayout menuLl;

  @NonNull
  public final ImageView moreIv1;

  @NonNull
  public final ImageView moreIv2;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RelativeLayout newsRl;

  @NonNull
  public final TextView newsTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout notAuthRl;

  @NonNull
  public final RelativeLayout notPassAuthRl;

  @NonNull
  public final RelativeLayout noviceGuideRl;

  @NonNull
  public final TextView noviceGuideTv;

  @NonNull
  public final TextView openAccountAuthTv;

  @NonNull
  public final TextView outTv;

  /**
   * Typed as a plain View, so only generic View operations apply.
   */
  @NonNull
  public final View placeholderV;

  @NonNull
  public final TextView realNameAuthTv;

  @NonNull
  public final TextView rechargeTv;

  /**
   * The refresh container for the screen, typed as the module's SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout ruleRl;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final RelativeLayout seniorMarketRl;

  @NonNull
  public final TextView seniorMarketTv;

  @NonNull
  public final RelativeLayout setRl;

  @NonNull
  public final TextView setTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView threeMinTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView toastTv;

  @NonNull
  public final TextView unreadNewTv;

  @NonNull
  public final TextView userAuthTv;

  @NonNull
  public final TextView waitAuthTv;

  @NonNull
  public final RelativeLayout waitPassAuthRl;

  @NonNull
  public final TextView waitTimeTv;

  @NonNull
  public final RelativeLayout welfareCenterRl;

  @NonNull
  public final TextView welfareCenterTv;

  @NonNull
  public final TextView welfareDescTv;

  /**
   * Arguments are matched by position only. Many neighbours share the TextView type, so swapping
   * two of them still compiles but points fields at the wrong views. The order here must match
   * whatever the caller passes.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTv, CustomRoundAngleImageView activityBgIv,
      ConstraintLayout activityCl, TextView alterInfoTv, ImageView arrow,
      ShadowLayout authCl, ImageView authStatusImg, CircleImageView avatarIv,
      RelativeLayout collectRl, TextView collectTv, TextView copyWeixixnTv,
      TextView customerServiceTv, TextView customerServiceTv2, ImageView customerTv,
      TextView flowTv, TextView freeGetTv, TextView fundManagementTv, TextView goAlterTv,
      RelativeLayout helpRl, TextView helpTv, LinearLayout layoutRoot, LinearLayout ll,
      RelativeLayout loginRl, ConstraintLayout menuLl, ImageView moreIv1, ImageView moreIv2,
      MultipleStatusView multipleStatusView, RelativeLayout newsRl, TextView newsTv,
      TextView nicknameTv, RelativeLayout notAuthRl, RelativeLayout notPassAuthRl,
      RelativeLayout noviceGuideRl, TextView noviceGuideTv, TextView openAccountAuthTv,
      TextView outTv, View placeholderV, TextView realNameAuthTv, TextView rechargeTv,
      SmartRefreshLayout refreshLayout, RelativeLayout ruleRl, TextView ruleTv,
      RelativeLayout seniorMarketRl, TextView seniorMarketTv, RelativeLayout setRl, TextView setTv,
      TextView subTitleTv, TextView threeMinTv, TextView tipTv, TextView titleTv, TextView titleTv2,
      TextView toastTv, TextView unreadNewTv, TextView userAuthTv, TextView waitAuthTv,
      RelativeLayout waitPassAuthRl, TextView waitTimeTv, RelativeLayout welfareCenterRl,
      TextView welfareCenterTv, TextView welfareDescTv) {
    // The base class must be set up before the fields; _localFieldCount tells it how many
    // observable fields a subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTv = accountTv;
    this.activityBgIv = activityBgIv;
    // One of four assignments, with 351, 352 and 368, where the parameter name differs from the
    // field name.
    this.activityLayout = activityCl;
    this.alterInfoTv = alterInfoTv;
    this.arrowIv = arrow;
    this.authLayout = authCl;
    this.authStatusImg = authStatusImg;
    this.avatarIv = avatarIv;
    this.collectRl = collectRl;
    this.collectTv = collectTv;
    this.copyWeixixnTv = copyWeixixnTv;
    this.customerServiceTv = customerServiceTv;
    this.customerServiceTv2 = customerServiceTv2;
    this.customerTv = customerTv;
    this.flowTv = flowTv;
    this.freeGetTv = freeGetTv;
    this.fundManagementTv = fundManagementTv;
    this.goAlterTv = goAlterTv;
    this.helpRl = helpRl;
    this.helpTv = helpTv;
    this.layoutRoot = layoutRoot;
    this.linearLayout = ll;
    this.loginRl = loginRl;
    this.menuLl = menuLl;
    this.moreIv1 = moreIv1;
    this.moreIv2 = moreIv2;
    this.multipleStatusView = multipleStatusView;
    this.newsRl = newsRl;
    this.newsTv = newsTv;
    this.nicknameTv = nicknameTv;
    this.notAuthRl = notAuthRl;
    this.notPassAuthRl = notPassAuthRl;
    this.noviceGuideRl = noviceGuideRl;
    this.noviceGuideTv = noviceGuideTv;
    this.openAccountAuthTv = openAccountAuthTv;
    this.outTv = outTv;
    this.placeholderV = placeholderV;
    this.realNameAuthTv = realNameAuthTv;
    this.rechargeTv = rechargeTv;
    this.refreshLayout = refreshLayout;
    this.ruleRl = ruleRl;
    this.ruleTv = ruleTv;
    this.seniorMarketRl = seniorMarketRl;
    this.seniorMarketTv = seniorMarketTv;
    this.setRl = setRl;
    this.setTv = setTv;
    this.subTitleTv = subTitleTv;
    this.threeMinTv = threeMinTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
    this.titleTv2 = titleTv2;
    this.toastTv = toastTv;
    this.unreadNewTv = unreadNewTv;
    this.userAuthTv = userAuthTv;
    this.waitAuthTv = waitAuthTv;
    this.waitPassAuthRl = waitPassAuthRl;
    this.waitTimeTv = waitTimeTv;
    this.welfareCenterRl = welfareCenterRl;
    this.welfareCenterTv = welfareCenterTv;
    this.welfareDescTv = welfareDescTv;
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false means layout params from a parent are not applied at
    // inflation time.
    return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, com.jaldedex.trade.R.layout.fragment_mine, null, false, bindingComponent);
  }

  /**
   * Pass a parent to get its layout params. With attachToRoot true the inflated tree is also added
   * to that parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes fragment_mine maps to a FragmentMineBinding subclass. The layout id passed
    // here is what picks the binding type.
    return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, com.jaldedex.trade.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
  }

  /**
   * Use this for a view inflated elsewhere from fragment_mine; the binding is built from the
   * existing view instead of inflating a new one.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding's static bind with this layout id, which creates the binding
    // for the given view.
    return (FragmentMineBinding)bind(bindingComponent, view, com.jaldedex.trade.R.layout.fragment_mine);
  }
}
