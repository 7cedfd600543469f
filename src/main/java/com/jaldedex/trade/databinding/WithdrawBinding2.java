/*
 * Connects a LinearLayout-rooted form to its base binding's fields: an EditText, a SuperButton, an
 * EllipsisTextView, a RelativeLayout, a SmartRefreshLayout, a divider View and eleven TextViews.
 * mapBindings fills eighteen slots, and the private constructor casts them in order into the
 * superclass. No layout is included and no field is watched. A single dirty bit, set by
 * invalidateAll and cleared by executeBindings, is the whole state.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds fragment_normal_withdraw to NormalWithdrawBinding; it has no variables, so a rebind only clears the dirty flags.
 */
public class WithdrawBinding2 extends NormalWithdrawBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the put order, 1 to 17; refreshLayout, for example, lands at
        // bindings[13] and is cast to SmartRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amount_edit, 1);
        sViewsWithIds.put(R.id.bank_name_tip, 2);
        sViewsWithIds.put(R.id.bank_num_tip, 3);
        sViewsWithIds.put(R.id.commit_sb, 4);
        sViewsWithIds.put(R.id.content_text, 5);
        sViewsWithIds.put(R.id.currency_type_title, 6);
        sViewsWithIds.put(R.id.currency_type_text, 7);
        sViewsWithIds.put(R.id.currency_text, 8);
        sViewsWithIds.put(R.id.more_tv, 9);
        sViewsWithIds.put(R.id.note_tip_layout, 10);
        sViewsWithIds.put(R.id.out_all, 11);
        sViewsWithIds.put(R.id.out_balance_title, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.rotatable_title, 14);
        sViewsWithIds.put(R.id.rotatable_text, 15);
        sViewsWithIds.put(R.id.title_text, 16);
        sViewsWithIds.put(R.id.divider, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WithdrawBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 plus the seventeen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private WithdrawBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters; swapping two TextView slots
        // would still compile but would swap the fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.module.common.widget.superview.SuperButton) bindings[4]
            , (com.jaldedex.trade.widget.textview.EllipsisTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets, rather than ORs, the only bit this binding uses.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and value, including null, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only resets the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
