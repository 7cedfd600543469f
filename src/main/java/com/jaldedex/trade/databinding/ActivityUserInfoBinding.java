/*
 * Holds typed references to the views of the activity_user_info layout, so callers reach each row,
 * title, value text, arrow image and the toolbar binding through final fields instead of looking
 * views up by id. The static inflate methods build the view tree from that layout and bind it in
 * one step, while the bind methods wrap a view tree that already exists. Every method that takes
 * no binding component fills in DataBindingUtil's default one and forwards to a deprecated
 * overload, which does the real work. Each field is final and set once in the constructor, so a
 * binding stays tied to the single view tree it was made for.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.CircleImageView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow5;

  @NonNull
  public final ImageView arrow7;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final RelativeLayout bankNumRl;

  @NonNull
  public final TextView bankNumTitle;

  @NonNull
  public final TextView bankNumTv;

  @NonNull
  public final TextView bindingBankNumTv;

  @NonNull
  public final TextView bindingEmailTipTv;

  @NonNull
  public final TextView bindingEmailTv;

  @NonNull
  public final RelativeLayout cardNumRl;

  @NonNull
  public final TextView cardNumTitle;

  @NonNull
  public final TextView cardNumTv;

  @NonNull
  public final LinearLayout editLl;

  @NonNull
  public final TextView emailAccountTv;

  @NonNull
  public final RelativeLayout emailRl;

  @NonNull
  public final RelativeLayout emailRl2;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailTitle2;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final RelativeLayout goAuthRl;

  @NonNull
  public final RelativeLayout infoRl;

  /**
   * Unlike the other fields this holds a binding object rather than a view, so the toolbar's own
   * views are reached through it and not directly from this class.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout mt4Rl;

  @NonNull
  public final TextView mt4Tv;

  /**
   * Typed as the app's MultipleStatusView, so its own methods can be called without a cast.
   */
  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RelativeLayout nameRl;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout notAuthRl;

  @NonNull
  public final RelativeLayout phoneRl;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout showRl;

  /**
   * Protected so only a subclass can create it; the subclass locates the views and passes them in,
   * and this constructor just stores them. The first three arguments go to ViewDataBinding
   * unchanged: the binding component, the root view and the number of observable local fields the
   * subclass tracks.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView arrow3, ImageView arrow5, ImageView arrow7, TextView authTv,
      CircleImageView avatarIv, RelativeLayout bankNumRl, TextView bankNumTitle, TextView bankNumTv,
      TextView bindingBankNumTv, TextView bindingEmailTipTv, TextView bindingEmailTv,
      RelativeLayout cardNumRl, TextView cardNumTitle, TextView cardNumTv, LinearLayout editLl,
      TextView emailAccountTv, RelativeLayout emailRl, RelativeLayout emailRl2, TextView emailTitle,
      TextView emailTitle2, TextView emailTv, RelativeLayout goAuthRl, RelativeLayout infoRl,
      LayoutToolbarBinding layoutToolbar, RelativeLayout mt4Rl, TextView mt4Tv,
      MultipleStatusView multipleStatusView, RelativeLayout nameRl, TextView nameTitle,
      TextView nameTv, TextView nicknameTv, LinearLayout notAuthRl, RelativeLayout phoneRl,
      TextView phoneTitle, TextView phoneTv, LinearLayout showRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.arrow3 = arrow3;
    this.arrow5 = arrow5;
    this.arrow7 = arrow7;
    this.authTv = authTv;
    this.avatarIv = avatarIv;
    this.bankNumRl = bankNumRl;
    this.bankNumTitle = bankNumTitle;
    this.bankNumTv = bankNumTv;
    this.bindingBankNumTv = bindingBankNumTv;
    this.bindingEmailTipTv = bindingEmailTipTv;
    this.bindingEmailTv = bindingEmailTv;
    this.cardNumRl = cardNumRl;
    this.cardNumTitle = cardNumTitle;
    this.cardNumTv = cardNumTv;
    this.editLl = editLl;
    this.emailAccountTv = emailAccountTv;
    this.emailRl = emailRl;
    this.emailRl2 = emailRl2;
    this.emailTitle = emailTitle;
    this.emailTitle2 = emailTitle2;
    this.emailTv = emailTv;
    this.goAuthRl = goAuthRl;
    this.infoRl = infoRl;
    this.layoutToolbar = layoutToolbar;
    this.mt4Rl = mt4Rl;
    this.mt4Tv = mt4Tv;
    this.multipleStatusView = multipleStatusView;
    this.nameRl = nameRl;
    this.nameTitle = nameTitle;
    this.nameTv = nameTv;
    this.nicknameTv = nicknameTv;
    this.notAuthRl = notAuthRl;
    this.phoneRl = phoneRl;
    this.phoneTitle = phoneTitle;
    this.phoneTv = phoneTv;
    this.showRl = showRl;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached anywhere and the layout params
    // declared on the XML root are not applied until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when the parent is known: a non-null root lets the inflater apply the XML
    // root's layout params, and attachToRoot decides whether the view is also added to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_user_info and returns a ViewDataBinding, which is
    // cast to this type; the other inflate overloads all end here or in the two-argument form
    // below.
    return (ActivityUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the root stays
    // detached.
    return (ActivityUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, null, false, bindingComponent);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    // Wraps views inflated elsewhere from activity_user_info, using the default binding component,
    // instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Hands the view and the layout id to ViewDataBinding's static bind and casts the result to
    // this class, so it assumes the view came from activity_user_info.
    return (ActivityUserInfoBinding)bind(bindingComponent, view, R.layout.activity_user_info);
  }
}
