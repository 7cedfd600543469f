/*
 * Declares typed references to ten views of the fragment_quotation_analysis layout and static
 * factories that inflate it or bind an already-inflated view. The constructor only stores the
 * views it receives; a subclass locates them in the tree and passes them in. The single-inflater
 * inflate, the three-argument inflate and the single-argument bind fill in DataBindingUtil's
 * default component. The deprecated overloads take the component explicitly and call
 * ViewDataBinding with the layout id.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.DashboardView;

/**
 * Binding for R.layout.fragment_quotation_analysis: the period tabs, two dashboards, the oscillator
 * and pivot lists and their empty views.
 */
public abstract class QuotationAnalysisFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final DashboardView dashboardView;

    @NonNull
    public final DashboardView dashboardView2;

    /**
     * Typed only as View, so callers cast it to use any subclass's methods.
     */
    @NonNull
    public final View layoutNoData;

    @NonNull
    public final View noDataView1;

    @NonNull
    public final View noDataView2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final TextView switchTv;

    @NonNull
    public final TabLayout tabLayout;

    protected QuotationAnalysisFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLl, DashboardView dashboardView, DashboardView dashboardView2,
        View layoutNoData, View noDataView1, View noDataView2, RecyclerView recyclerView,
        RecyclerView recyclerView2, TextView switchTv, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLl = contentLl;
        this.dashboardView = dashboardView;
        this.dashboardView2 = dashboardView2;
        this.layoutNoData = layoutNoData;
        this.noDataView1 = noDataView1;
        this.noDataView2 = noDataView2;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.switchTv = switchTv;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static QuotationAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuotationAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root view is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuotationAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent and false for attachment leave the returned root without a parent.
        return ViewDataBinding.<QuotationAnalysisFragmentBinding>inflateInternal(inflater, R.layout.fragment_quotation_analysis, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static QuotationAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<QuotationAnalysisFragmentBinding>inflateInternal(inflater, R.layout.fragment_quotation_analysis, root, attachToRoot, _bindingComponent);
    }

    public static QuotationAnalysisFragmentBinding bind(@NonNull View view) {
        // The view must be the root of fragment_quotation_analysis for the result to be of this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuotationAnalysisFragmentBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast relies on the base bind returning a binding for this layout id.
        return (QuotationAnalysisFragmentBinding)bind(_bindingComponent, view, R.layout.fragment_quotation_analysis);
    }
}
