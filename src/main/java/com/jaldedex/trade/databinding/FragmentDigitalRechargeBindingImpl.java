/*
 * Binds fragment_digital_recharge, a layout with no variables, includes or observed fields. The
 * public constructor has mapBindings walk the root once into a 19-slot array: slot 0 is the
 * RelativeLayout root and slots 1 to 18 are the views in sViewsWithIds. The private constructor
 * casts each slot to its view type and hands them to the parent in field order. The single dirty
 * flag only records that a pass is owed, and executeBindings clears it without binding anything.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentDigitalRechargeBindingImpl extends FragmentDigitalRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. R.id.ok_sb, for example, is slot 18, and
        // the constructor casts bindings[18] to SuperButton as okSb.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.refreshLayout, 1);
        sViewsWithIds.put(com.jaldedex.trade.R.id.out_balance_title, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.curreny_tv, 3);
        sViewsWithIds.put(com.jaldedex.trade.R.id.amount_et, 4);
        sViewsWithIds.put(com.jaldedex.trade.R.id.amount_rl, 5);
        sViewsWithIds.put(com.jaldedex.trade.R.id.amount_rv, 6);
        sViewsWithIds.put(com.jaldedex.trade.R.id.pay_amount_title, 7);
        sViewsWithIds.put(com.jaldedex.trade.R.id.pay_amount_tv, 8);
        sViewsWithIds.put(com.jaldedex.trade.R.id.exchange_rate_title, 9);
        sViewsWithIds.put(com.jaldedex.trade.R.id.exchange_rate_tv, 10);
        sViewsWithIds.put(com.jaldedex.trade.R.id.recharge_activity_rl, 11);
        sViewsWithIds.put(com.jaldedex.trade.R.id.give_cash_title, 12);
        sViewsWithIds.put(com.jaldedex.trade.R.id.give_cash_tv, 13);
        sViewsWithIds.put(com.jaldedex.trade.R.id.note_tip_rl, 14);
        sViewsWithIds.put(com.jaldedex.trade.R.id.title_tv, 15);
        sViewsWithIds.put(com.jaldedex.trade.R.id.content_tv, 16);
        sViewsWithIds.put(com.jaldedex.trade.R.id.more_tv, 17);
        sViewsWithIds.put(com.jaldedex.trade.R.id.ok_sb, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentDigitalRechargeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the eighteen mapped ids, so 18 is the highest usable slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDigitalRechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the parent's field order, not slot order:
        // amountEt comes first, so bindings[4] leads and bindings[1] (refreshLayout) is second to
        // last.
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
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one flag and requests the first rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
