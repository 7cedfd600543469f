/*
 * Builds the concrete binding for fragment_flow_account by pulling nine views out of the inflated
 * tree. It passes eight of them up to FlowAccountFragmentBinding and keeps the root LinearLayout
 * itself. One long field, mDirtyFlags, records whether a rebind is pending. invalidateAll sets it
 * to 1 and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view. The layout declares no variables and no observed fields, so setVariable and
 * onFieldChange do no work.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds fragment_flow_account to FlowAccountFragmentBinding; it has no variables, so a rebind only clears the dirty flags.
 */
public class FlowAccountFragmentBindingImpl extends FlowAccountFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * eight ids take slots 1 through 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amount_rl, 1);
        sViewsWithIds.put(R.id.amount_tip_tv, 2);
        sViewsWithIds.put(R.id.amount_tv, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.statue_choose_tv, 6);
        sViewsWithIds.put(R.id.time_choose_tv, 7);
        sViewsWithIds.put(R.id.tranfer_choose_tv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlowAccountFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is one root slot plus eight id slots, and mapBindings fills it so that
        // bindings[k] is the view whose id maps to k, e.g. bindings[5] is the refreshLayout view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlowAccountFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root found by its layout tag; clearing that tag and then calling
        // setRootTag ties this binding to root so it can be looked up from the view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the first pending rebind; this also replaces the all-ones start value of
        // mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock keeps this write from interleaving with the clear in executeBindings
        // when the two run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind was asked for and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as accepted even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; the views keep whatever the layout and callers
        // gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
