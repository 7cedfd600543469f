/*
 * Fills a QrcodeRechargeBinding from an inflated view tree that includes no other layouts. The
 * public constructor asks mapBindings for 22 slots: slot 0 is the root and slots 1 to 21 are the
 * views listed in sViewsWithIds. The private constructor casts each slot to its widget type in the
 * order the parent constructor expects. After tagging the root it calls invalidateAll, which sets
 * the single dirty bit 0x1 and requests a rebind. executeBindings only clears that bit, because no
 * view property is bound to data. A layout change means keeping the id table, the slot count and
 * the casts in step.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds fragment_qrcode_recharge to QrcodeRechargeBinding; it has no variables, so a rebind only clears the dirty flags.
 */
public class AmountTransferBinding extends QrcodeRechargeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the bindings array: amount_et maps to 1, so bindings[1] is
        // cast to EditText and passed as the first view.
        sViewsWithIds.put(R.id.amount_et, 1);
        sViewsWithIds.put(R.id.amount_rl, 2);
        sViewsWithIds.put(R.id.amount_rv, 3);
        sViewsWithIds.put(R.id.channel_rl, 4);
        sViewsWithIds.put(R.id.channel_rv, 5);
        sViewsWithIds.put(R.id.channel_title, 6);
        sViewsWithIds.put(R.id.content_tv, 7);
        sViewsWithIds.put(R.id.curreny_tv, 8);
        sViewsWithIds.put(R.id.exchange_rate_title, 9);
        sViewsWithIds.put(R.id.exchange_rate_tv, 10);
        sViewsWithIds.put(R.id.give_cash_title, 11);
        sViewsWithIds.put(R.id.give_cash_tv, 12);
        sViewsWithIds.put(R.id.more_tv, 13);
        sViewsWithIds.put(R.id.note_tip_rl, 14);
        sViewsWithIds.put(R.id.ok_sb, 15);
        sViewsWithIds.put(R.id.out_balance_title, 16);
        sViewsWithIds.put(R.id.pay_amount_title, 17);
        sViewsWithIds.put(R.id.pay_amount_tv, 18);
        sViewsWithIds.put(R.id.recharge_activity_rl, 19);
        sViewsWithIds.put(R.id.refreshLayout, 20);
        sViewsWithIds.put(R.id.title_tv, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AmountTransferBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one more than the highest index in sViewsWithIds (21), because index 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AmountTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, so there is never a field change to report.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.jaldedex.trade.widget.textview.EllipsisTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.module.common.widget.superview.SuperButton) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first pass.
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
        // With no included bindings, pending work means only a non-zero flag.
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
        // Always returns false, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written to.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
