/*
 * Binding for ActivityRegisterBinding, whose RelativeLayout root includes layout_toolbar as a
 * child LayoutToolbarBinding, observed here as local field 0. Invalidation, pending checks, bind
 * passes and the lifecycle owner all pass from this binding down to the toolbar binding. The dirty
 * flags use 0x1 for a toolbar change and 0x2 for a full invalidation, and executeBindings clears
 * both before running the toolbar's pass.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class ToolbarAccountBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root in 0, the toolbar include in 1, and ids in 2 to 6, from title_tv
        // to agreement_tv.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // For the view in slot 0, the layout named layout_toolbar is bound as a child binding and
        // stored in slot 1. The constructor casts that slot to LayoutToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.account_et, 3);
        sViewsWithIds.put(R.id.split_view1, 4);
        sViewsWithIds.put(R.id.commit_sb, 5);
        sViewsWithIds.put(R.id.agreement_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ToolbarAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the toolbar the single observed field. Arguments follow the superclass
        // parameter order, not slot order: account_et (slot 3) comes first and title_tv (slot 2)
        // last.
        super(bindingComponent, root, 1
            , (com.jaldedex.trade.widget.ClearEditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.module.common.widget.superview.SuperButton) bindings[5]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the toolbar as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidate bit 0x2, leaving 0x1 free for toolbar changes. Both
                // together give 0x3.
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
        // Only field id 0 sets the toolbar bit and returns true. Other ids return false and change
        // no flags.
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
            // Clearing before the child pass means a change reported during executeBindingsOn sets
            // a new bit instead of being lost.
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
