/*
 * Holds typed references to the views of the withdraw-result layout and provides the ways to
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_withdraw_result. The bind overloads attach to a view tree that was already
 * inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both paths use the same component. A concrete subclass
 * supplies the view references through the protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.R;

/**
 * Binding for R.layout.activity_withdraw_result: the result icon text, the tip and the next
 * button.
 */
public abstract class ActivityWithdrawResultBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final TextView nextSb;

    @NonNull
    public final TextView resultTipTv;

    @NonNull
    public final TextView tipTv;

    /**
     * The local field count tells the base class how many observable slots the subclass uses. The
     * views are stored once here and, being final, are never replaced.
     */
    protected ActivityWithdrawResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutToolbarBinding layoutToolbar, TextView nextSb, TextView resultTipTv,
        TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.nextSb = nextSb;
        this.resultTipTv = resultTipTv;
        this.tipTv = tipTv;
    }

    @NonNull
    public static ActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false inflates the layout detached, so the caller must
        // add the returned root to a parent itself.
        return ViewDataBinding.<ActivityWithdrawResultBinding>inflateInternal(inflater, R.layout.activity_withdraw_result, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityWithdrawResultBinding>inflateInternal(inflater, R.layout.activity_withdraw_result, root, attachToRoot, _bindingComponent);
    }

    public static ActivityWithdrawResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawResultBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id decides which binding class the library builds, so the view must have been
        // inflated from activity_withdraw_result for the cast to hold.
        return (ActivityWithdrawResultBinding)bind(_bindingComponent, view, R.layout.activity_withdraw_result);
    }
}
