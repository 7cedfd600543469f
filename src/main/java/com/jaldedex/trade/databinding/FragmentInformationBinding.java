/*
 * Gives typed references to nineteen views of the fragment_information layout, among them an app
 * bar, a coordinator layout, a banner pager, four menu text entries, a tab strip with a
 * HackyViewPager, a SmartRefreshLayout and a VIP row with a button. Overloads that take no binding
 * component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which pass R.layout.fragment_information to ViewDataBinding. A concrete subclass locates the
 * views and passes them to the protected constructor, which stores each in a final field.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.bannerview.BannerViewPager;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.tablayout.SlidingTabLayout;

public abstract class FragmentInformationBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout layoutBar;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout menuLl;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Nothing in this class connects tab to viewpager; a caller that wants them linked must do
     * that itself.
     */
    @NonNull
    public final SlidingTabLayout tab;

    @NonNull
    public final TextView tvBigV;

    @NonNull
    public final TextView tvCollege;

    @NonNull
    public final TextView tvMeetingroom;

    @NonNull
    public final TextView tvMorningdeal;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDiv1;

    @NonNull
    public final View vDivline;

    @NonNull
    public final HackyViewPager viewpager;

    @NonNull
    public final RelativeLayout vipRl;

    @NonNull
    public final SuperButton vipSb;

    @NonNull
    public final TextView vipTv;

    /**
     * The 19 view arguments are stored in the order given, so a subclass must pass them in exactly
     * this sequence. Swapping two of the same type, such as two TextViews, would compile but bind
     * the wrong views.
     */
    protected FragmentInformationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbar, BannerViewPager bannerView,
        CoordinatorLayout coordinatorLayout, ConstraintLayout layoutBar, LinearLayout layoutRoot,
        LinearLayout menuLl, SmartRefreshLayout refreshLayout, SlidingTabLayout tab,
        TextView tvBigV, TextView tvCollege, TextView tvMeetingroom, TextView tvMorningdeal,
        TextView tvTitle, View vDiv1, View vDivline, HackyViewPager viewpager, RelativeLayout vipRl,
        SuperButton vipSb, TextView vipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bannerView = bannerView;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutBar = layoutBar;
        this.layoutRoot = layoutRoot;
        this.menuLl = menuLl;
        this.refreshLayout = refreshLayout;
        this.tab = tab;
        this.tvBigV = tvBigV;
        this.tvCollege = tvCollege;
        this.tvMeetingroom = tvMeetingroom;
        this.tvMorningdeal = tvMorningdeal;
        this.tvTitle = tvTitle;
        this.vDiv1 = vDiv1;
        this.vDivline = vDivline;
        this.viewpager = viewpager;
        this.vipRl = vipRl;
        this.vipSb = vipSb;
        this.vipTv = vipTv;
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Passes no parent and attachToRoot false, so the root returns detached and without
        // container layout parameters.
        return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With a non-null root, that root's layout parameters apply; with attachToRoot true the
        // inflated view is also added to it.
        return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, root, attachToRoot, _bindingComponent);
    }

    public static FragmentInformationBinding bind(@NonNull View view) {
        // Wraps an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInformationBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id lets the library select the matching binding class before the cast.
        return (FragmentInformationBinding)bind(_bindingComponent, view, R.layout.fragment_information);
    }
}
