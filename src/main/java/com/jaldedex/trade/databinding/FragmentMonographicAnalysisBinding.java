/*
 * Gives typed access to the two TabLayout rows and the HackyViewPager of the
 * fragment_monographic_analysis layout, assigned once in the constructor from views a subclass has
 * already located. All static factories end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_monographic_analysis. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and the library chooses the concrete
 * subclass for that layout id.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;
import com.module.common.view.HackyViewPager;

/**
 * Binding for R.layout.fragment_monographic_analysis: a fixed and a scrollable tab row over one
 * pager.
 */
public abstract class FragmentMonographicAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tab;

    @NonNull
    public final TabLayout tabScroll;

    @NonNull
    public final HackyViewPager viewpager;

    /**
     * Views are stored in the order tab, tabScroll, viewpager;
     * FragmentMonographicAnalysisBindingImpl supplies bindings[1], [2] and [3] in that order, so
     * swapping them would put the scrollable row in tab.
     */
    protected FragmentMonographicAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tab, TabLayout tabScroll, HackyViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.tabScroll = tabScroll;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentMonographicAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is unattached and the caller adds
        // binding.getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonographicAnalysisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Preferred when a container is available, since the inflater can then build the root's
        // layout params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMonographicAnalysisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false gives a detached view whose layout params are not
        // set by any parent.
        return ViewDataBinding.<FragmentMonographicAnalysisBinding>inflateInternal(inflater, R.layout.fragment_monographic_analysis, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMonographicAnalysisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflater adds the view to root
        // before returning.
        return ViewDataBinding.<FragmentMonographicAnalysisBinding>inflateInternal(inflater, R.layout.fragment_monographic_analysis, root, attachToRoot, _bindingComponent);
    }

    public static FragmentMonographicAnalysisBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_monographic_analysis; the default component is
        // filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMonographicAnalysisBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id selects which binding the library builds for the view; the cast is valid
        // because that id maps to a subclass of this type.
        return (FragmentMonographicAnalysisBinding)bind(_bindingComponent, view, R.layout.fragment_monographic_analysis);
    }
}
