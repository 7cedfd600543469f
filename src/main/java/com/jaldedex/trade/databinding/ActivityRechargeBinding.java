/*
 * Exposes the widgets of the activity_recharge layout as final fields and creates the binding
 * either by inflating that layout or by binding a view that came from it. All six static methods
 * funnel into two library calls, inflateInternal and bind, with the forms that take no component
 * passing DataBindingUtil's default one. Field values arrive only through the protected
 * constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Abstract, so an instance comes from the static factories rather than from new.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {

    @NonNull
    public final com.jaldedex.trade.widget.roundedimageview.RoundedImageView activityRiv;

    /**
     * Nested binding, not a view; its widgets hang off its own fields.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final com.jaldedex.trade.widget.MultipleStatusView multipleStatusView;

    @NonNull
    public final com.module.common.widget.tablayout.SlidingTabLayout tab;

    /**
     * Nothing in this class connects tab to viewpager; any pairing is set up by the code that uses
     * the binding.
     */
    @NonNull
    public final com.module.common.view.HackyViewPager viewpager;

    /**
     * Arguments follow the alphabetical order of the field names, so a new view has to be inserted
     * at its sorted place in both the field list and the parameter list.
     */
    protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.jaldedex.trade.widget.roundedimageview.RoundedImageView activityRiv, LayoutToolbarBinding layoutToolbar, com.jaldedex.trade.widget.MultipleStatusView multipleStatusView, com.module.common.widget.tablayout.SlidingTabLayout tab, com.module.common.view.HackyViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityRiv = activityRiv;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.tab = tab;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityRechargeBinding inflateView(@NonNull android.view.LayoutInflater inflater) {
        // Same as inflateViewWithComponent with the default component, or null if none was
        // registered.
        return inflateViewWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflateViewAttached(@NonNull android.view.LayoutInflater inflater,
                                                              @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root or only takes root's layout
        // params.
        return inflateViewInRoot(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeBinding inflateViewInRoot(@NonNull android.view.LayoutInflater inflater,
                                                            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeBinding inflateViewWithComponent(@NonNull android.view.LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Null root and attachToRoot false: the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
    }

    public static ActivityRechargeBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_recharge for this cast to hold.
        return (ActivityRechargeBinding) ViewDataBinding.bind(component, view, R.layout.activity_recharge);
    }
}
