/*
 * Holds typed references to the views of the fragment_blockchain_recharge layout and offers the
 * static ways to get them. inflate builds a new view tree and bind wraps a tree that already
 * exists. Both paths go through the base class with this layout id and cast the result to this
 * abstract type. The instance returned fills all 22 final fields once through the protected
 * constructor, and screen code then only reads them.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.shadow.ShadowLayout;
import com.jaldedex.trade.widget.textview.EllipsisTextView;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;

public abstract class BlockchainRechargeBinding extends ViewDataBinding {
    @NonNull
    public final ShadowLayout addressPicShadow;
    @NonNull
    public final ConstraintLayout addressTextCard;
    @NonNull
    public final ShadowLayout addressTextShadow;
    @NonNull
    public final TextView addressTv;
    @NonNull
    public final TextView coinTitle;
    @NonNull
    public final TextView coinTv;
    @NonNull
    public final EllipsisTextView contentTv;
    @NonNull
    public final TextView copyTv;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final RelativeLayout noteTipLayout;
    @NonNull
    public final TextView outChainTitle;
    @NonNull
    public final HorizontalScrollView protocolScroll;
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    public final ImageView qrcodeIv;
    @NonNull
    public final TextView qrcodeTitle;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView saveTv;
    /**
     * The three dividers are plain View references, and the constructor takes them as its last
     * three parameters, after scrollView and titleTv, not in field order.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleTv;
  /**
   * Each argument is stored in the field of the same name. Callers must follow this parameter
   * order: swapping two arguments of the same type, such as divider1 and divider2 or two
   * TextViews, compiles but binds the wrong views.
   */
  protected BlockchainRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout addressPicShadow, ConstraintLayout addressTextCard, ShadowLayout addressTextShadow, TextView addressTv, TextView coinTitle, TextView coinTv, EllipsisTextView contentTv, TextView copyTv, TextView moreTv, RelativeLayout noteTipLayout, TextView outChainTitle, HorizontalScrollView protocolScroll, LinearLayout protocolLayout, ImageView qrcodeIv, TextView qrcodeTitle, SmartRefreshLayout refreshLayout, TextView saveTv, NestedScrollView scrollView, TextView titleTv, View divider, View divider1, View divider2) {
    // The base class needs the binding component, the root and the count of observed local fields
    // before any rebinding can run.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressPicShadow = addressPicShadow;
    this.addressTextCard = addressTextCard;
    this.addressTextShadow = addressTextShadow;
    this.addressTv = addressTv;
    this.coinTitle = coinTitle;
    this.coinTv = coinTv;
    this.contentTv = contentTv;
    this.copyTv = copyTv;
    this.moreTv = moreTv;
    this.noteTipLayout = noteTipLayout;
    this.outChainTitle = outChainTitle;
    this.protocolScroll = protocolScroll;
    this.protocolLayout = protocolLayout;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeTitle = qrcodeTitle;
    this.refreshLayout = refreshLayout;
    this.saveTv = saveTv;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }
  @NonNull
  public static BlockchainRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component from DataBindingUtil, which is null unless one was set. With
    // attachToParent true the new root is added to parent; with false, parent only supplies layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static BlockchainRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.fragment_blockchain_recharge and returns its binding. The
    // cast holds because that layout id resolves to a subtype of this class.
    return (BlockchainRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blockchain_recharge, parent, attachToParent, _bindingComponent);
  }
  @NonNull
  public static BlockchainRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and never attaches, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static BlockchainRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (BlockchainRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blockchain_recharge, null, false, _bindingComponent);
  }
  public static BlockchainRechargeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, and uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BlockchainRechargeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id decides which binding the base class builds for the view, so passing a root of
    // another layout breaks the cast.
    return (BlockchainRechargeBinding)bind(_bindingComponent, view, R.layout.fragment_blockchain_recharge);
  }
}
