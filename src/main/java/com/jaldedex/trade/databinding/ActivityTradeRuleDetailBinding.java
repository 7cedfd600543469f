/*
 * Wraps the views of the activity_trade_rule_detail layout in final fields and builds the wrapper
 * by inflating that layout or by binding an existing view from it. The convenience methods fill in
 * DataBindingUtil's default component and then call the component-taking forms, which pass
 * R.layout.activity_trade_rule_detail to ViewDataBinding. No field is set anywhere but the
 * protected constructor.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.R;

/**
 * Abstract; the static methods return the concrete subclass that ViewDataBinding creates for this
 * layout.
 */
public abstract class ActivityTradeRuleDetailBinding extends ViewDataBinding {

    /**
     * A binding object rather than a view.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final com.jaldedex.trade.widget.MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recyclerView1;

    /**
     * The binding sets neither an adapter nor a layout manager on recyclerView1 or recyclerView2;
     * callers supply both, and a RecyclerView without a layout manager lays out no items.
     */
    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final TextView tvTradeTimeTitle;

    /**
     * Typed only as View, so only View methods such as setVisibility work on it without a cast.
     */
    @NonNull
    public final View vDiv;

    /**
     * Order matches the alphabetical field list; recyclerView1 and recyclerView2 share a type, so
     * swapping them compiles but exchanges the two lists.
     */
    protected ActivityTradeRuleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding layoutToolbar, com.jaldedex.trade.widget.MultipleStatusView multipleStatusView, RecyclerView recyclerView1, RecyclerView recyclerView2, TextView tvTradeTimeTitle, View vDiv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.multipleStatusView = multipleStatusView;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.tvTradeTimeTitle = tvTradeTimeTitle;
        this.vDiv = vDiv;
    }

    @NonNull
    public static ActivityTradeRuleDetailBinding inflateView(@NonNull android.view.LayoutInflater inflater) {
        // Goes through inflateViewWithComponent with the default component.
        return inflateViewWithComponent(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradeRuleDetailBinding inflateViewAttached(@NonNull android.view.LayoutInflater inflater,
                                                                     @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the caller's root and attach flag through unchanged, plus the default component.
        return inflateViewInRoot(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTradeRuleDetailBinding inflateViewInRoot(@NonNull android.view.LayoutInflater inflater,
                                                                   @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked @Deprecated while inflateViewAttached still calls it.
        return ViewDataBinding.<ActivityTradeRuleDetailBinding>inflateInternal(inflater, R.layout.activity_trade_rule_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTradeRuleDetailBinding inflateViewWithComponent(@NonNull android.view.LayoutInflater inflater,
                                                                          @Nullable Object component) {
        // No parent is given, so the result stays detached until the caller adds it.
        return ViewDataBinding.<ActivityTradeRuleDetailBinding>inflateInternal(inflater, R.layout.activity_trade_rule_detail, null, false, component);
    }

    public static ActivityTradeRuleDetailBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTradeRuleDetailBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from activity_trade_rule_detail.
        return (ActivityTradeRuleDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_trade_rule_detail);
    }
}
