/*
 * Wires the views of an asset overview screen into the fields declared by
 * FragmentRealTradeOrderBinding. The static block lists 28 view ids with slots 2 to 29,
 * mapBindings fills a 30-slot array from them, and the private constructor casts each slot into
 * the superclass's parameter list. Slot 0 is passed on as the MultipleStatusView, and slot 1 is
 * kept as a LinearLayout in mboundView0. There are no included layouts, variables or observed
 * fields, so the single dirty flag only tracks whole-binding invalidation and executeBindings does
 * nothing beyond clearing it.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.tablayout.SlidingTabLayout;

/**
 * 资产概览ViewBindingImpl
 */
public class AssetOverviewBindingImpl extends FragmentRealTradeOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // For example, R.id.profit_tv maps to slot 9, which the constructor casts to a TextView in
        // the matching parameter position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nologin_view, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 6);
        sViewsWithIds.put(R.id.top_cl, 7);
        sViewsWithIds.put(R.id.profit_title_tv, 8);
        sViewsWithIds.put(R.id.profit_tv, 9);
        sViewsWithIds.put(R.id.filter_tv, 10);
        sViewsWithIds.put(R.id.credit_title_tv, 11);
        sViewsWithIds.put(R.id.credit_tv, 12);
        sViewsWithIds.put(R.id.balance_title_tv, 13);
        sViewsWithIds.put(R.id.balance_tv, 14);
        sViewsWithIds.put(R.id.networth_title_tv, 15);
        sViewsWithIds.put(R.id.networth_tv, 16);
        sViewsWithIds.put(R.id.amount_title_tv, 17);
        sViewsWithIds.put(R.id.amount_tv, 18);
        sViewsWithIds.put(R.id.already_amount_title_tv, 19);
        sViewsWithIds.put(R.id.already_amount_tv, 20);
        sViewsWithIds.put(R.id.rate_title_tv, 21);
        sViewsWithIds.put(R.id.rate_tv, 22);
        sViewsWithIds.put(R.id.warn_iv, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.bar_order_tv, 25);
        sViewsWithIds.put(R.id.bar_filter_tv, 26);
        sViewsWithIds.put(R.id.tab, 27);
        sViewsWithIds.put(R.id.v_divline, 28);
        sViewsWithIds.put(R.id.viewpager, 29);
    }


    public AssetOverviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 slots cover indices 0 to 29, but only 2 to 29 are listed by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private AssetOverviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so nothing observable is registered. The casts must follow the
        // superclass constructor's parameter order exactly: a reordered slot would put a view in
        // the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.support.design.widget.AppBarLayout) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[6]
                , (android.support.design.widget.CoordinatorLayout) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (MultipleStatusView) bindings[0]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (SmartRefreshLayout) bindings[3]
                , (SlidingTabLayout) bindings[27]
                , (android.support.v7.widget.Toolbar) bindings[24]
                , (android.support.constraint.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[28]
                , (HackyViewPager) bindings[29]
                , (android.widget.ImageView) bindings[23]
        );
        // This LinearLayout sits in slot 1, not slot 0; slot 0 went to the status view above.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Clears the tag on the status view as well, because it occupies slot 0.
        this.multipleStatusView.setTag(null);
        setRootTag(root);
        // Sets the single flag bit, overwriting the all-ones initial value, and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag, and it maps to no variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between an invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables, so every id is reported as set and the value is not stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no observable change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire bind, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
