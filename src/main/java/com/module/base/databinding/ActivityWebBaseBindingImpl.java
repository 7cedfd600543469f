/*
 * Binds activity_web_base by mapping the inflated tree into three slots: the root LinearLayout at
 * 0, the included toolbar binding at 1 and the content FrameLayout at 2. It forwards invalidation,
 * pending checks, the lifecycle owner and rebinds to the nested toolbar binding. A long of dirty
 * flags, read and written while synchronized on the instance, records what must be rebound: bit 0
 * is set when the toolbar binding reports a whole change, and bit 1 is set by invalidateAll. With
 * no variables of its own, executeBindings only clears the flags and runs the toolbar's bindings.
 */
package com.module.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.module.base.BR;
import com.module.base.R;

public class ActivityWebBaseBindingImpl extends ActivityWebBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the slot count given to mapBindings; the include under slot 0,
        // include_toolbar, lands in slot 1 with layout include_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // content_view is stored in slot 2, which the constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.content_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebBaseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 3-entry array, which the private constructor then
        // unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebBaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar binding, which onFieldChange handles as local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.module.base.databinding.IncludeToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar binding defer its rebind requests to this binding.
        setContainedBinding(this.toolBar);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty once, so the first pass binds both this layout and the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because bit 1 stands for a full rebind and already
                // covers any pending toolbar bit.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit here counts as pending; otherwise the answer depends on the toolbar
            // binding below.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so both bindings observe under one lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.module.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.module.base.databinding.IncludeToolbarBinding ToolBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; a change to one property of the toolbar
        // returns false here.
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before binding, so a change that arrives during
            // executeBindingsOn sets new bits for another pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding whatever bits were set, as this layout has no expressions of
        // its own.
        executeBindingsOn(toolBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
