/*
 * Exposes the twenty-nine views of the fragment_real_trade_order layout as final public fields and
 * creates the binding by inflating that layout or by binding an existing view from it. Inflation
 * always ends in ViewDataBinding.inflateInternal and binding in ViewDataBinding.bind, with the
 * default-component forms delegating to the component-taking ones. Unlike the other bindings in
 * this package, it holds no nested binding: every field is a view, including the toolbar.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;

/**
 * Abstract; instances come from the static factories, which let ViewDataBinding construct the
 * concrete subclass.
 */
public abstract class FragmentRealTradeOrderBinding extends ViewDataBinding {

    @NonNull
    public final TextView alreadyAmountTitleTv;

    @NonNull
    public final TextView alreadyAmountTv;

    @NonNull
    public final TextView amountTitleTv;

    @NonNull
    public final TextView amountTv;

    /**
     * The AppBarLayout, CollapsingToolbarLayout and CoordinatorLayout here come from the support
     * design library; this class only holds them and sets no behaviour on them.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView balanceTitleTv;

    @NonNull
    public final TextView balanceTv;

    @NonNull
    public final TextView barFilterTv;

    @NonNull
    public final TextView barOrderTv;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView creditTitleTv;

    @NonNull
    public final TextView creditTv;

    @NonNull
    public final TextView filterTv;

    @NonNull
    public final com.jaldedex.trade.widget.MultipleStatusView multipleStatusView;

    @NonNull
    public final TextView networthTitleTv;

    @NonNull
    public final TextView networthTv;

    /**
     * Typed only as View, as is vDivline, so showing or hiding it needs nothing beyond View
     * methods.
     */
    @NonNull
    public final View nologinView;

    @NonNull
    public final TextView profitTitleTv;

    @NonNull
    public final TextView profitTv;

    @NonNull
    public final TextView rateTitleTv;

    @NonNull
    public final TextView rateTv;

    /**
     * The binding attaches no listener to refreshLayout.
     */
    @NonNull
    public final com.module.common.widget.refreshlayout.SmartRefreshLayout refreshLayout;

    /**
     * Nothing here pairs tab with viewpager; the code using the binding must connect them.
     */
    @NonNull
    public final com.module.common.widget.tablayout.SlidingTabLayout tab;

    /**
     * A plain support Toolbar view, not the LayoutToolbarBinding type used in the other bindings,
     * so its views are not exposed as fields.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout topCl;

    @NonNull
    public final View vDivline;

    @NonNull
    public final com.module.common.view.HackyViewPager viewpager;

    @NonNull
    public final ImageView warnIv;

    /**
     * Parameters follow the alphabetical order of the field names; with twenty TextViews among
     * them, a swap in the subclass compiles but routes values into the wrong widget. A new view
     * has to be inserted at its sorted place in the fields, the parameters and the assignments.
     */
    protected FragmentRealTradeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alreadyAmountTitleTv, TextView alreadyAmountTv, TextView amountTitleTv, TextView amountTv, AppBarLayout appbar, TextView balanceTitleTv, TextView balanceTv, TextView barFilterTv, TextView barOrderTv, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinator, TextView creditTitleTv, TextView creditTv, TextView filterTv, com.jaldedex.trade.widget.MultipleStatusView multipleStatusView, TextView networthTitleTv, TextView networthTv, View nologinView, TextView profitTitleTv, TextView profitTv, TextView rateTitleTv, TextView rateTv, com.module.common.widget.refreshlayout.SmartRefreshLayout refreshLayout, com.module.common.widget.tablayout.SlidingTabLayout tab, Toolbar toolbar, ConstraintLayout topCl, View vDivline, com.module.common.view.HackyViewPager viewpager, ImageView warnIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadyAmountTitleTv = alreadyAmountTitleTv;
        this.alreadyAmountTv = alreadyAmountTv;
        this.amountTitleTv = amountTitleTv;
        this.amountTv = amountTv;
        this.appbar = appbar;
        this.balanceTitleTv = balanceTitleTv;
        this.balanceTv = balanceTv;
        this.barFilterTv = barFilterTv;
        this.barOrderTv = barOrderTv;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinator = coordinator;
        this.creditTitleTv = creditTitleTv;
        this.creditTv = creditTv;
        this.filterTv = filterTv;
        this.multipleStatusView = multipleStatusView;
        this.networthTitleTv = networthTitleTv;
        this.networthTv = networthTv;
        this.nologinView = nologinView;
        this.profitTitleTv = profitTitleTv;
        this.profitTv = profitTv;
        this.rateTitleTv = rateTitleTv;
        this.rateTv = rateTv;
        this.refreshLayout = refreshLayout;
        this.tab = tab;
        this.toolbar = toolbar;
        this.topCl = topCl;
        this.vDivline = vDivline;
        this.viewpager = viewpager;
        this.warnIv = warnIv;
    }

    @NonNull
    public static FragmentRealTradeOrderBinding inflateView(@NonNull android.view.LayoutInflater inflater) {
        // Passes the default component, which is null unless one was registered with
        // DataBindingUtil.
        return inflateViewWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRealTradeOrderBinding inflateViewAttached(@NonNull android.view.LayoutInflater inflater,
                                                                    @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether root becomes the parent or only supplies layout params.
        return inflateViewInRoot(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRealTradeOrderBinding inflateViewInRoot(@NonNull android.view.LayoutInflater inflater,
                                                                  @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked @Deprecated, yet inflateViewAttached forwards here.
        return ViewDataBinding.<FragmentRealTradeOrderBinding>inflateInternal(inflater, R.layout.fragment_real_trade_order, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRealTradeOrderBinding inflateViewWithComponent(@NonNull android.view.LayoutInflater inflater,
                                                                         @Nullable Object component) {
        // Inflates without a parent, so the caller must add the returned root view itself.
        return ViewDataBinding.<FragmentRealTradeOrderBinding>inflateInternal(inflater, R.layout.fragment_real_trade_order, null, false, component);
    }

    public static FragmentRealTradeOrderBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRealTradeOrderBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_real_trade_order.
        return (FragmentRealTradeOrderBinding) ViewDataBinding.bind(component, view, R.layout.fragment_real_trade_order);
    }
}
