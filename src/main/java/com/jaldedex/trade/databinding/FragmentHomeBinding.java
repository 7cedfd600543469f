/*
 * Holds typed references to the views of the fragment_home layout and creates them either by
 * inflating that layout or by binding a view already inflated from it. The two inflate paths meet
 * in ViewDataBinding.inflateInternal and the two bind paths in ViewDataBinding.bind; the shorter
 * methods only add DataBindingUtil's default component. Forty-five views enter through the
 * protected constructor and are kept in final public fields, so a fragment reads widgets from here
 * instead of calling findViewById. The class holds no other state and declares no variables or
 * observable fields.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Abstract, so only the static factories produce instances, leaving ViewDataBinding to pick the
 * subclass.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * A project widget type rather than a framework view.
     */
    @NonNull
    public final com.jaldedex.trade.widget.bannerview.BannerViewPager bannerView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RelativeLayout collectRl;

    @NonNull
    public final TextView collegeMoreTv;

    @NonNull
    public final TextView collegeTv;

    @NonNull
    public final LinearLayout contentLl;

    /**
     * Declared as plain View, so only View methods are available without a cast; the same holds
     * for guessDownLine, guessUpLine, vsDownLine and vsUpLine.
     */
    @NonNull
    public final View divV;

    @NonNull
    public final com.module.common.widget.superview.SuperButton downSb;

    /**
     * Written out in full because this file does not import ConstraintLayout.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout guessActivityCl;

    @NonNull
    public final TextView guessDirectionTv;

    @NonNull
    public final View guessDownLine;

    @NonNull
    public final TextView guessSymbolTitleTv;

    @NonNull
    public final TextView guessTipTv;

    @NonNull
    public final LinearLayout guessTitleLl;

    @NonNull
    public final RelativeLayout guessUpDownRl;

    @NonNull
    public final View guessUpLine;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final com.jaldedex.trade.widget.marqueeview.MarqueeView marqueeView;

    /**
     * The only field here whose type also appears in the other bindings of this package.
     */
    @NonNull
    public final com.jaldedex.trade.widget.MultipleStatusView multipleStatusView;

    @NonNull
    public final ImageView newsIv;

    @NonNull
    public final TextView newsMoreTv;

    @NonNull
    public final RelativeLayout newsRl;

    @NonNull
    public final RecyclerView newsRv;

    @NonNull
    public final com.module.common.widget.superview.SuperButton openRedEnvelopes;

    @NonNull
    public final TextView profitTipTv;

    @NonNull
    public final RecyclerView quoteRv;

    @NonNull
    public final TextView rangeTv;

    @NonNull
    public final RelativeLayout rechargeRl;

    @NonNull
    public final com.module.common.widget.superview.SuperButton rechargeSb;

    @NonNull
    public final com.jaldedex.trade.widget.shadow.ShadowLayout rechargeSl;

    @NonNull
    public final TextView rechargeTv;

    /**
     * A refresh container from the shared module; this class registers no refresh listener on it.
     */
    @NonNull
    public final com.module.common.widget.refreshlayout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView simulationTradeTv;

    @NonNull
    public final TextView symbolDetailTv;

    @NonNull
    public final TextView symbolNameTv;

    @NonNull
    public final TextView symbolTv;

    /**
     * Typed as ImageView despite the Tv suffix, so only ImageView methods apply.
     */
    @NonNull
    public final ImageView telTv;

    @NonNull
    public final com.module.common.widget.superview.SuperButton upSb;

    @NonNull
    public final com.module.common.widget.superview.SuperButton useRedEnvelopes;

    /**
     * newsRv, quoteRv and videoRv get no adapter or layout manager here; the caller sets both.
     */
    @NonNull
    public final RecyclerView videoRv;

    @NonNull
    public final View vsDownLine;

    @NonNull
    public final ImageView vsIv;

    @NonNull
    public final View vsUpLine;

    @NonNull
    public final TextView welfareCenterTv;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.jaldedex.trade.widget.bannerview.BannerViewPager bannerView, ImageView closeIv, RelativeLayout collectRl, TextView collegeMoreTv, TextView collegeTv, LinearLayout contentLl, View divV, com.module.common.widget.superview.SuperButton downSb, android.support.constraint.ConstraintLayout guessActivityCl, TextView guessDirectionTv, View guessDownLine, TextView guessSymbolTitleTv, TextView guessTipTv, LinearLayout guessTitleLl, RelativeLayout guessUpDownRl, View guessUpLine, RelativeLayout headerLayout, com.jaldedex.trade.widget.marqueeview.MarqueeView marqueeView, com.jaldedex.trade.widget.MultipleStatusView multipleStatusView, ImageView newsIv, TextView newsMoreTv, RelativeLayout newsRl, RecyclerView newsRv, com.module.common.widget.superview.SuperButton openRedEnvelopes, TextView profitTipTv, RecyclerView quoteRv, TextView rangeTv, RelativeLayout rechargeRl, com.module.common.widget.superview.SuperButton rechargeSb, com.jaldedex.trade.widget.shadow.ShadowLayout rechargeSl, TextView rechargeTv, com.module.common.widget.refreshlayout.SmartRefreshLayout refreshLayout, RelativeLayout rootLayout, TextView simulationTradeTv, TextView symbolDetailTv, TextView symbolNameTv, TextView symbolTv, ImageView telTv, com.module.common.widget.superview.SuperButton upSb, com.module.common.widget.superview.SuperButton useRedEnvelopes, RecyclerView videoRv, View vsDownLine, ImageView vsIv, View vsUpLine, TextView welfareCenterTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.closeIv = closeIv;
        this.collectRl = collectRl;
        this.collegeMoreTv = collegeMoreTv;
        this.collegeTv = collegeTv;
        this.contentLl = contentLl;
        this.divV = divV;
        this.downSb = downSb;
        this.guessActivityCl = guessActivityCl;
        this.guessDirectionTv = guessDirectionTv;
        this.guessDownLine = guessDownLine;
        this.guessSymbolTitleTv = guessSymbolTitleTv;
        this.guessTipTv = guessTipTv;
        this.guessTitleLl = guessTitleLl;
        this.guessUpDownRl = guessUpDownRl;
        this.guessUpLine = guessUpLine;
        this.headerLayout = headerLayout;
        this.marqueeView = marqueeView;
        this.multipleStatusView = multipleStatusView;
        this.newsIv = newsIv;
        this.newsMoreTv = newsMoreTv;
        this.newsRl = newsRl;
        this.newsRv = newsRv;
        this.openRedEnvelopes = openRedEnvelopes;
        this.profitTipTv = profitTipTv;
        this.quoteRv = quoteRv;
        this.rangeTv = rangeTv;
        this.rechargeRl = rechargeRl;
        this.rechargeSb = rechargeSb;
        this.rechargeSl = rechargeSl;
        this.rechargeTv = rechargeTv;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.simulationTradeTv = simulationTradeTv;
        this.symbolDetailTv = symbolDetailTv;
        this.symbolNameTv = symbolNameTv;
        this.symbolTv = symbolTv;
        this.telTv = telTv;
        this.upSb = upSb;
        this.useRedEnvelopes = useRedEnvelopes;
        this.videoRv = videoRv;
        this.vsDownLine = vsDownLine;
        this.vsIv = vsIv;
        this.vsUpLine = vsUpLine;
        this.welfareCenterTv = welfareCenterTv;
    }

    @NonNull
    public static FragmentHomeBinding inflateView(@NonNull android.view.LayoutInflater inflater) {
        // Uses the component registered through DataBindingUtil.setDefaultComponent, or null if
        // none was set.
        return inflateViewWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflateViewAttached(@NonNull android.view.LayoutInflater inflater,
                                                          @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new view to root; false only borrows root's layout params.
        return inflateViewInRoot(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflateViewInRoot(@NonNull android.view.LayoutInflater inflater,
                                                        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R is written out in full because this file does not import it.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.jaldedex.trade.R.layout.fragment_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflateViewWithComponent(@NonNull android.view.LayoutInflater inflater,
                                                               @Nullable Object component) {
        // No parent is passed, so the returned root is detached and the layout root's layout
        // params are dropped.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.jaldedex.trade.R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bindView(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bindViewWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_home for this cast to hold.
        return (FragmentHomeBinding) ViewDataBinding.bind(component, view, com.jaldedex.trade.R.layout.fragment_home);
    }
}
