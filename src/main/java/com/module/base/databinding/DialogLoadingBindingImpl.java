/*
 * Binds dialog_loading: mapBindings fills six slots, the CardView root at 0 and the five stubs at
 * 1 to 5 by id. The constructor wraps each stub in a ViewStubProxy tied back to this binding.
 * There are no includes, variables or observed fields, so the only state is a single dirty bit,
 * which invalidateAll sets. executeBindings clears that bit and then runs the binding of each stub
 * that has been inflated, leaving stubs that are not inflated untouched.
 */
package com.module.base.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.module.base.R;

public class DialogLoadingBindingImpl extends DialogLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts; the stubs are located through
        // sViewsWithIds instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the stubs in one-to-five order, and the constructor relies on them,
        // for example taking bindings[5] for dialogFive.
        sViewsWithIds.put(R.id.dialog_one, 1);
        sViewsWithIds.put(R.id.dialog_two, 2);
        sViewsWithIds.put(R.id.dialog_three, 3);
        sViewsWithIds.put(R.id.dialog_four, 4);
        sViewsWithIds.put(R.id.dialog_five, 5);
    }

    public DialogLoadingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has only a default case.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.cardview.setTag(null);
        // Each proxy gets this binding, so a stub inflated later binds its view with this
        // binding's component.
        this.dialogFive.setContainingBinding(this);
        this.dialogFour.setContainingBinding(this);
        this.dialogOne.setContainingBinding(this);
        this.dialogThree.setContainingBinding(this);
        this.dialogTwo.setContainingBinding(this);
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        // Sets the dirty bit at creation, so the first pass runs even before any stub is inflated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since there is nothing finer to mark.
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
        // Only this binding's own bit is checked; pending bindings inside inflated stubs are not
        // consulted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every call returns false and nothing here triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first under the lock, so an invalidation that happens while the stubs run
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // stubs that have been inflated carry their own binding
        if (dialogFive.getBinding() != null) {
            // For example, if only dialogTwo was inflated, the four checks before it see null and
            // only its binding runs.
            executeBindingsOn(dialogFive.getBinding());
        }
        if (dialogFour.getBinding() != null) {
            executeBindingsOn(dialogFour.getBinding());
        }
        if (dialogOne.getBinding() != null) {
            executeBindingsOn(dialogOne.getBinding());
        }
        if (dialogThree.getBinding() != null) {
            executeBindingsOn(dialogThree.getBinding());
        }
        if (dialogTwo.getBinding() != null) {
            executeBindingsOn(dialogTwo.getBinding());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
