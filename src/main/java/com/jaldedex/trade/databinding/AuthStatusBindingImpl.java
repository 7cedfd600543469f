/*
 * Concrete binding whose root LinearLayout holds an included toolbar and two views found by id,
 * with no variables or expressions of its own. The static tables tell mapBindings where each view
 * lands in a four-slot array. The constructor hands those views to the superclass and links the
 * toolbar as a child. mDirtyFlags then records pending work until executeBindings clears it and
 * runs the toolbar's bindings.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;

public class AuthStatusBindingImpl extends AuthResultActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 is the bindings array length; the include at index 0 means the toolbar sits in the
        // root view, and its binding takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Views with these ids fill slots 2 and 3, which the constructor casts to TextView and
        // SuperButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_status_tv, 2);
        sViewsWithIds.put(R.id.ok_tv, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0: included toolbar changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    public AuthStatusBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AuthStatusBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the toolbar binding, as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.module.common.widget.superview.SuperButton) bindings[3]
            );
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is routed
        // through this one.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Runs before any change arrives, so the first pass rebinds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: pending flags of 1 become 2, so only the full-rebind
                // bit stays set.
                mDirtyFlags = 2;
        }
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
        // Checked outside the lock: pending toolbar work keeps this binding pending even with its
        // own flags at 0.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar on the same lifecycle owner as this binding.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        // Any other field id is untracked and causes no rebind.
        return false;
    }
    private boolean onLayoutToolbarChanged(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for "all properties"
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // A change to one named property returns false and leaves the flags alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so a change flagged while the toolbar runs stays set for
            // the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
}
