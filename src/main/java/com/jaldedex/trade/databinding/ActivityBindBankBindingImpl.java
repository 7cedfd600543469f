/*
 * Turns an inflated form layout into a typed binding: the static tables map each view id and the
 * toolbar include to a slot, mapBindings fills a 10-slot array from them, and the private
 * constructor casts those slots into the base class's fields. The toolbar is a child binding
 * watched as local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to it, so every binding pass here also runs the toolbar's own
 * bindings. Dirty bit 0x2 marks a full invalidate and 0x1 a toolbar change.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds activity_binding_bank to BindingBankBinding; it has no variables, so a rebind only clears the dirty flags.
 * The included toolbar binding is tracked as local field 0.
 */
public class ActivityBindBankBindingImpl extends BindingBankBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the include takes slot 1; the size matches the count
        // passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Attaches the include to the root at index 0. mapBindings then stores a
        // LayoutToolbarBinding in slot 1, which is why the constructor casts bindings[1] to that
        // type.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps each id to its slot: for example R.id.commit_sb lands in slot 5 and is cast to
        // SuperButton below. A new id needs a free slot, and going past 9 means raising both the
        // IncludedLayouts size and the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bank_account_et, 2);
        sViewsWithIds.put(R.id.bank_name_et, 3);
        sViewsWithIds.put(R.id.code_et, 4);
        sViewsWithIds.put(R.id.commit_sb, 5);
        sViewsWithIds.put(R.id.multiple_status_view, 6);
        sViewsWithIds.put(R.id.phone_et, 7);
        sViewsWithIds.put(R.id.phone_title, 8);
        sViewsWithIds.put(R.id.send_code_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBindBankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBindBankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observed field, the toolbar. Views go in the
        // base constructor's parameter order, not slot order, so slot 1 is passed fifth.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.module.common.widget.superview.SuperButton) bindings[5]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Makes the include report to this binding, so its rebind requests are routed through
        // here.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so a pending 0x1 bit is dropped. That is harmless
                // because executeBindings does the same work whichever bits are set.
                mDirtyFlags = 0x2L;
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the toolbar runs, so a change that arrives during that
            // run sets a fresh bit and asks for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
