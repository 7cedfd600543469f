/*
 * Fills a TradeFilterBinding from an inflated view tree that includes no other layouts. The public
 * constructor asks mapBindings for seven slots, the root at 0 and six id-matched views at 1 to 6.
 * The private constructor casts those slots into the parent constructor. invalidateAll sets the
 * single dirty bit 0x1 and requests a rebind, and executeBindings only clears it, because no view
 * is bound to data.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds activity_trade_filter to TradeFilterBinding; it has no variables, so a rebind only clears the dirty flags.
 */
public class DateFilterBinding extends TradeFilterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the bindings array: close_iv at 1 becomes the ImageView and
        // date_rv at 2 the RecyclerView, and indices 3 to 6 are the four SuperButtons.
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.date_rv, 2);
        sViewsWithIds.put(R.id.end_time_sb, 3);
        sViewsWithIds.put(R.id.ok_sb, 4);
        sViewsWithIds.put(R.id.reset_sb, 5);
        sViewsWithIds.put(R.id.start_time_sb, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DateFilterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one more than the highest index (6), because slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DateFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never receives anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.module.common.widget.superview.SuperButton) bindings[3]
            , (com.module.common.widget.superview.SuperButton) bindings[4]
            , (com.module.common.widget.superview.SuperButton) bindings[5]
            , (com.module.common.widget.superview.SuperButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With nothing included, only a non-zero flag counts as pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
