/*
 * Connects the views of one inflated layout to the widget fields of
 * FragmentTelegraphicRechargeBinding. A static table gives 29 view ids the slots 1 to 29 in an
 * array that mapBindings fills, and slot 0 holds the root RelativeLayout. The constructor casts
 * each slot to its widget type and passes it up to the superclass. No variables or observed fields
 * are declared, so the rebind cycle only sets and clears one dirty flag.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BankInfoBindingImpl extends FragmentTelegraphicRechargeBinding  {

    /**
     * Null because the layout has no include tags, so every slot holds a plain view and never a
     * nested binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id to its slot. Any slot number must stay below the array size of 30 that is
        // passed to mapBindings, or mapping fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.refreshLayout, 1);
        sViewsWithIds.put(com.jaldedex.trade.R.id.scrollView, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.copy_all_tv, 3);
        sViewsWithIds.put(com.jaldedex.trade.R.id.name_tv_str, 4);
        sViewsWithIds.put(com.jaldedex.trade.R.id.name_tv, 5);
        sViewsWithIds.put(com.jaldedex.trade.R.id.payee_country_tv_str, 6);
        sViewsWithIds.put(com.jaldedex.trade.R.id.payee_country_tv, 7);
        sViewsWithIds.put(com.jaldedex.trade.R.id.payee_address_tv_str, 8);
        sViewsWithIds.put(com.jaldedex.trade.R.id.payee_address_tv, 9);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_name_tv_str, 10);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_name_tv, 11);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_account_tv_str, 12);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_account_tv, 13);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_address_tv_str, 14);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_address_tv, 15);
        sViewsWithIds.put(com.jaldedex.trade.R.id.swift_code_tv_str, 16);
        sViewsWithIds.put(com.jaldedex.trade.R.id.swift_code_tv, 17);
        sViewsWithIds.put(com.jaldedex.trade.R.id.remittance_bank_et_str, 18);
        sViewsWithIds.put(com.jaldedex.trade.R.id.remittance_bank_et, 19);
        sViewsWithIds.put(com.jaldedex.trade.R.id.remittance_amount_et_str, 20);
        sViewsWithIds.put(com.jaldedex.trade.R.id.remittance_amount_et, 21);
        sViewsWithIds.put(com.jaldedex.trade.R.id.select_img, 22);
        sViewsWithIds.put(com.jaldedex.trade.R.id.camera_tv, 23);
        sViewsWithIds.put(com.jaldedex.trade.R.id.upload_tip_tv, 24);
        sViewsWithIds.put(com.jaldedex.trade.R.id.upload_tip_2_tv, 25);
        sViewsWithIds.put(com.jaldedex.trade.R.id.note_tip_ll, 26);
        sViewsWithIds.put(com.jaldedex.trade.R.id.content_tv, 27);
        sViewsWithIds.put(com.jaldedex.trade.R.id.more_tv, 28);
        sViewsWithIds.put(com.jaldedex.trade.R.id.commit_sb, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BankInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 30 slots indexed by sViewsWithIds. For
        // example, R.id.commit_sb lands in bindings[29]. A new view id needs both a table entry
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private BankInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed. Each cast has to match the widget type
        // that the layout gives that id, or construction throws ClassCastException. Here
        // bindings[29] must be a SuperButton and bindings[1] a SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (com.module.common.widget.superview.SuperButton) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[1]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        // The root has no id of its own. mapBindings puts it in slot 0, so it is kept in a private
        // field rather than passed to the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view returns this
        // instance instead of binding again.
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag and reading it in hasPendingBindings both lock on this, so a rebind
        // requested from another thread is not lost.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared. The method stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }





    @Override
    protected void executeBindings() {
        // Nothing is bound, so the method only zeroes the flags. It replaces the all-ones start
        // value, so after the first pass hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
