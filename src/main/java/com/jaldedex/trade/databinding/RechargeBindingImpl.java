/*
 * Binds the recharge screen's layout: it maps that layout's views into the view fields declared by
 * UnionpayRechargeBinding and tracks whether a rebind is pending. The constructor walks the root
 * view once, using a table from view id to slot, and passes the slot contents to the superclass in
 * the order its constructor expects. No variables or observable fields are bound, so dirty-flag
 * handling reduces to one bit that invalidateAll sets and executeBindings clears.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class RechargeBindingImpl extends UnionpayRechargeBinding  {

    /**
     * No included layouts, so the view walk fills every slot from the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so ids
        // take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.out_balance_title, 2);
        sViewsWithIds.put(R.id.curreny_tv, 3);
        sViewsWithIds.put(R.id.amount_et, 4);
        sViewsWithIds.put(R.id.amount_rl, 5);
        sViewsWithIds.put(R.id.amount_rv, 6);
        sViewsWithIds.put(R.id.pay_amount_title, 7);
        sViewsWithIds.put(R.id.pay_amount_tv, 8);
        sViewsWithIds.put(R.id.exchange_rate_title, 9);
        sViewsWithIds.put(R.id.exchange_rate_tv, 10);
        sViewsWithIds.put(R.id.recharge_activity_rl, 11);
        sViewsWithIds.put(R.id.give_cash_title, 12);
        sViewsWithIds.put(R.id.give_cash_tv, 13);
        sViewsWithIds.put(R.id.note_tip_rl, 14);
        sViewsWithIds.put(R.id.title_tv, 15);
        sViewsWithIds.put(R.id.content_tv, 16);
        sViewsWithIds.put(R.id.more_tv, 17);
        sViewsWithIds.put(R.id.ok_sb, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RechargeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover the root plus eighteen id-mapped views; this count must be raised
        // if an entry is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed; the casts pick slots by id, for example
        // R.id.amount_et was put in slot 4, so bindings[4] is cast to EditText as the first view
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.jaldedex.trade.widget.textview.EllipsisTextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.module.common.widget.superview.SuperButton) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        // The root view is kept privately, because the superclass declares no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the view walk used to recognise the root, so that tag cannot be mistaken
        // for one the screen's own code sets.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that will call executeBindings, which only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pending pass; the constructor's invalidateAll leaves 0x1,
            // so this returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, because no field here holds a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked writes above; no view is updated,
            // since nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
