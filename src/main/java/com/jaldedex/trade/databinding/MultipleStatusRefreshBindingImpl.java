/*
 * Binding for ActivityTradeRuleListBinding, whose layout includes layout_toolbar. The included
 * layout gets its own LayoutToolbarBinding, which this class observes as local field 0.
 * Invalidation, pending checks, bind passes and the lifecycle owner all pass from this binding
 * down to the toolbar binding. Two dirty bits are used: 0x1 when the toolbar reports a change and
 * 0x2 for a full invalidation.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class MultipleStatusRefreshBindingImpl extends ActivityTradeRuleListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root in 0, the toolbar include in 1, and the mapped ids in 2 to 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // For the view in slot 0, the layout named layout_toolbar is bound as a child binding and
        // stored in slot 1. The constructor casts that slot to LayoutToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MultipleStatusRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MultipleStatusRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. The toolbar binding is the single observed field, which
        // onFieldChange sees as id 0.
        super(bindingComponent, root, 1
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[3]
            );
        // Registers the toolbar as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidate bit 0x2, separate from the toolbar bit 0x1, so a
                // toolbar change can still be ORed in: 0x2 | 0x1 = 0x3.
                mDirtyFlags = 0x2L;
        }
        // Cascades so the toolbar binding also schedules its own rebind.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar binding has any.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Only field id 0 sets the toolbar bit and returns true. Any other id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child pass. A change reported while
            // executeBindingsOn runs then sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Passes the lifecycle owner on to the included toolbar binding.
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

}
