/*
 * Concrete binding behind FragmentNewsFlashBinding that maps a FrameLayout root, a refresh layout,
 * a RecyclerView and two SuperButton date views into the parent's fields. sViewsWithIds gives each
 * view id an index, mapBindings fills a five-slot array by those indices, and the private
 * constructor casts the slots in the parent's parameter order. A single dirty bit drives
 * rebinding. Because there are no variables, executeBindings only clears that bit.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class DateListBindingImpl extends FragmentNewsFlashBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.date_tv, 3);
        sViewsWithIds.put(R.id.date_tv2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DateListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DateListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // date_tv from slot 3 and date_tv2 from slot 4 come first because the parent constructor
        // lists the two buttons ahead of the list and the refresh layout.
        super(bindingComponent, root, 0
            , (com.module.common.widget.superview.SuperButton) bindings[3]
            , (com.module.common.widget.superview.SuperButton) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[1]
            );
        // The root goes into a private field because the parent constructor has no parameter for
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bit dirty so executeBindings runs once after construction.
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
            // Uses the same lock as executeBindings, so a concurrent clear is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Accepts any variable id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever request a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to zero is the only work, and it ends any pending rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
