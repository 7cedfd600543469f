/*
 * Holds typed references to the views of the activity_fund_manager layout and offers static ways
 * to get an instance. Each inflate method ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_fund_manager, and each bind method ends in ViewDataBinding.bind on a view that
 * already exists. The short forms only add DataBindingUtil's default component before delegating.
 * The concrete subclass passes the views into the protected constructor, which stores them in
 * final public fields, so callers read widgets from the binding instead of looking them up by id.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;

/**
 * Abstract: callers get instances only through the static methods below, which leave the choice of
 * concrete subclass to ViewDataBinding.
 */
public abstract class ActivityFundManagerBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountTitleTv;

    @NonNull
    public final EditText amountEt;

    @NonNull
    public final com.module.common.widget.superview.SuperButton commitSb;

    @NonNull
    public final TextView inAmountTv;

    /**
     * A binding object of its own rather than a view, so its widgets are reached through its
     * fields, not through this class.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final com.jaldedex.trade.widget.MultipleStatusView multipleStatusView;

    @NonNull
    public final RelativeLayout outAccountRl;

    @NonNull
    public final TextView outAccountTv;

    @NonNull
    public final TextView outAll;

    @NonNull
    public final TextView outAmountTv;

    @NonNull
    public final TextView outBalanceTitle;

    protected ActivityFundManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accountTitleTv, EditText amountEt, com.module.common.widget.superview.SuperButton commitSb, TextView inAmountTv, LayoutToolbarBinding layoutToolbar, com.jaldedex.trade.widget.MultipleStatusView multipleStatusView, RelativeLayout outAccountRl, TextView outAccountTv, TextView outAll, TextView outAmountTv, TextView outBalanceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountTitleTv = accountTitleTv;
        this.amountEt = amountEt;
        this.commitSb = commitSb;
        this.inAmountTv = inAmountTv;
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.outAccountRl = outAccountRl;
        this.outAccountTv = outAccountTv;
        this.outAll = outAll;
        this.outAmountTv = outAmountTv;
        this.outBalanceTitle = outBalanceTitle;
    }

    @NonNull
    public static ActivityFundManagerBinding inflateView(@NonNull android.view.LayoutInflater inflater) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflateViewWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFundManagerBinding inflateViewAttached(@NonNull android.view.LayoutInflater inflater,
                                                                 @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params for it.
        return inflateViewInRoot(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFundManagerBinding inflateViewInRoot(@NonNull android.view.LayoutInflater inflater,
                                                               @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked @Deprecated, yet inflateViewAttached forwards here, so removing it breaks that
        // path.
        return ViewDataBinding.<ActivityFundManagerBinding>inflateInternal(inflater, R.layout.activity_fund_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFundManagerBinding inflateViewWithComponent(@NonNull android.view.LayoutInflater inflater,
                                                                      @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached and LayoutInflater does
        // not apply the layout root's layout params.
        return ViewDataBinding.<ActivityFundManagerBinding>inflateInternal(inflater, R.layout.activity_fund_manager, null, false, component);
    }

    public static ActivityFundManagerBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFundManagerBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_fund_manager.
        return (ActivityFundManagerBinding) ViewDataBinding.bind(component, view, R.layout.activity_fund_manager);
    }
}
