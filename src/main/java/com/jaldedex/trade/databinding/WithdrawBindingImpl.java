/*
 * Connects a LinearLayout-rooted form to its base binding's fields. The form holds two EditTexts,
 * an ImageView, a SuperButton, an EllipsisTextView, a HorizontalScrollView, a SmartRefreshLayout,
 * three RelativeLayouts, four divider Views and many TextViews. The public constructor asks
 * mapBindings for thirty slots, and the private constructor casts slots 1 to 29 into the
 * superclass in order. With no includes and no watched fields, a single dirty bit set by
 * invalidateAll and cleared by executeBindings is the only state.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds fragment_blockchain_withdraw to FragmentBlockchainWithdrawBinding; it has no variables, so a rebind only clears the dirty flags.
 */
public class WithdrawBindingImpl extends FragmentBlockchainWithdrawBinding  {

    /**
     * Null tells mapBindings there are no include tags to expand.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id lookups for slots 1 to 29; protocol_hsv, for instance, maps to slot 17 and is cast to
        // HorizontalScrollView below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_et, 1);
        sViewsWithIds.put(R.id.amount_et, 2);
        sViewsWithIds.put(R.id.coin_title, 3);
        sViewsWithIds.put(R.id.coin_tv, 4);
        sViewsWithIds.put(R.id.commit_sb, 5);
        sViewsWithIds.put(R.id.content_tv, 6);
        sViewsWithIds.put(R.id.fee_title, 7);
        sViewsWithIds.put(R.id.fee_tv, 8);
        sViewsWithIds.put(R.id.iv_code, 9);
        sViewsWithIds.put(R.id.more_tv, 10);
        sViewsWithIds.put(R.id.no_withdraw_rl, 11);
        sViewsWithIds.put(R.id.note_tip_rl, 12);
        sViewsWithIds.put(R.id.out_address_title, 13);
        sViewsWithIds.put(R.id.out_all, 14);
        sViewsWithIds.put(R.id.out_balance_title, 15);
        sViewsWithIds.put(R.id.out_chain_title, 16);
        sViewsWithIds.put(R.id.protocol_hsv, 17);
        sViewsWithIds.put(R.id.protocol_layout, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.rotatable_title, 20);
        sViewsWithIds.put(R.id.rotatable_tv, 21);
        sViewsWithIds.put(R.id.title_tv, 22);
        sViewsWithIds.put(R.id.v_div1, 23);
        sViewsWithIds.put(R.id.v_div2, 24);
        sViewsWithIds.put(R.id.v_div3, 25);
        sViewsWithIds.put(R.id.v_div4, 26);
        sViewsWithIds.put(R.id.withdraw_intro_title, 27);
        sViewsWithIds.put(R.id.withdraw_intro_tv, 28);
        sViewsWithIds.put(R.id.withdraw_rl, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WithdrawBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty is the root at slot 0 plus the twenty-nine ids above; the count must cover the
        // highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private WithdrawBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields; the casts follow the base constructor's
        // parameter order, so slots 11 and 12, both RelativeLayouts, would swap silently if
        // reordered.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.module.common.widget.superview.SuperButton) bindings[5]
            , (com.jaldedex.trade.widget.textview.EllipsisTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            );
        // Slot 0 holds the root; it is kept here because the base constructor receives only slots
        // 1 to 29.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough since there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child binding, only this binding's flag decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, so no field change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
