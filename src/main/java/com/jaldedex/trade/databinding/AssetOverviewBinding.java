/*
 * Binds the asset overview views to the fields declared by FragmentSimulateTradeOrderBinding.
 * sViewsWithIds assigns slots 2 through 21 by view id, mapBindings collects 22 slots, and the
 * private constructor casts each slot into the parent's field order. No fields are observed and no
 * values are bound, so the single dirty bit 0x1 only records that invalidateAll asked for a pass,
 * and executeBindings just clears it.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class AssetOverviewBinding extends FragmentSimulateTradeOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 have no id entry; mapping fills them by their position in the tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.nologin_view, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.refreshLayout, 3);
        sViewsWithIds.put(com.jaldedex.trade.R.id.coordinator, 4);
        sViewsWithIds.put(com.jaldedex.trade.R.id.appbar, 5);
        sViewsWithIds.put(com.jaldedex.trade.R.id.profit_loss_title_tv, 6);
        sViewsWithIds.put(com.jaldedex.trade.R.id.profit_loss_tv, 7);
        sViewsWithIds.put(com.jaldedex.trade.R.id.balance_title_tv, 8);
        sViewsWithIds.put(com.jaldedex.trade.R.id.balance_tv, 9);
        sViewsWithIds.put(com.jaldedex.trade.R.id.networth_title_tv, 10);
        sViewsWithIds.put(com.jaldedex.trade.R.id.networth_tv, 11);
        sViewsWithIds.put(com.jaldedex.trade.R.id.amount_title_tv, 12);
        sViewsWithIds.put(com.jaldedex.trade.R.id.amount_tv, 13);
        sViewsWithIds.put(com.jaldedex.trade.R.id.already_amount_title_tv, 14);
        sViewsWithIds.put(com.jaldedex.trade.R.id.already_amount_tv, 15);
        sViewsWithIds.put(com.jaldedex.trade.R.id.rate_title_tv, 16);
        sViewsWithIds.put(com.jaldedex.trade.R.id.rate_tv, 17);
        sViewsWithIds.put(com.jaldedex.trade.R.id.warn_iv, 18);
        sViewsWithIds.put(com.jaldedex.trade.R.id.tab, 19);
        sViewsWithIds.put(com.jaldedex.trade.R.id.v_divline, 20);
        sViewsWithIds.put(com.jaldedex.trade.R.id.viewpager, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 makes the binding report pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public AssetOverviewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AssetOverviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so there is nothing for onFieldChange to receive; slot 0, the root, goes
        // into the parent's multipleStatusView field.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.support.design.widget.AppBarLayout) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.support.design.widget.CoordinatorLayout) bindings[4]
                , (com.jaldedex.trade.widget.MultipleStatusView) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[3]
                , (com.module.common.widget.tablayout.SlidingTabLayout) bindings[19]
                , (android.view.View) bindings[20]
                , (com.module.common.view.HackyViewPager) bindings[21]
                , (android.widget.ImageView) bindings[18]
                );
        // Slot 1 is the LinearLayout without an id; this field is the only reference kept to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        // Both id-less views have their mapping tags cleared once they are stored.
        this.mboundView0.setTag(null);
        this.multipleStatusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here; setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
