/*
 * Binds a nine-slot layout: one walk of the view tree yields the root LinearLayout, an included
 * toolbar binding in slot 1 and seven views with ids in slots 2 to 8, which go to
 * ResetMt4PwdBinding's constructor. No binding variables exist, so mDirtyFlags is the only state:
 * bit 0x1 marks a change reported by the toolbar and 0x2 a full invalidation. Those bits are set,
 * read and cleared under this object's lock, and executeBindings runs the toolbar's pending work
 * after clearing them.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class VerifyCodeBindingImpl extends ResetMt4PwdBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 is the bindings array size; slot 0 holds the root and contains the one include, whose
        // binding goes to slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.account_title, 3);
        sViewsWithIds.put(R.id.account_et, 4);
        sViewsWithIds.put(R.id.code_title_tv, 5);
        sViewsWithIds.put(R.id.send_code_sb, 6);
        sViewsWithIds.put(R.id.code_et, 7);
        sViewsWithIds.put(R.id.ok_tv, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerifyCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the toolbar binding in field 0; arguments follow the superclass
        // parameter order, so the slots read are 4, 3, 7, 5 and so on.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (com.module.common.widget.superview.SuperButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Makes the toolbar a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.layoutToolbar);
        // The root is not passed to the superclass, so it is kept here as mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2, the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so both bind on the next pass.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then the child's, since the toolbar's pending work only
            // runs inside this binding's pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Only field id 0 sets bit 0x1; for example flags 0x2 after invalidateAll become 0x3.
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
            // Cleared before the work, so a change reported during the toolbar's pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
}
