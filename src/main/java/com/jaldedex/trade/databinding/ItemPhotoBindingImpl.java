/*
 * Binds a layout whose root is a FrameLayout holding a TextView and a PhotoView, through the
 * ActivityPhotoViewBinding parent. mapBindings fills a three-slot array, and all three slots, the
 * root included, go to the parent, so no private view field is kept. There are no variables,
 * includes or observed fields. The single dirty flag only records that a pass is owed, and
 * executeBindings clears it.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemPhotoBindingImpl extends ActivityPhotoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.index_tv, 1);
        sViewsWithIds.put(com.jaldedex.trade.R.id.iv_photo, 2);
    }

    public ItemPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the FrameLayout root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The root in slot 0 is passed last, after the TextView and the
        // PhotoView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // With no root field of its own, this binding clears the tag through the inherited
        // rootView before setRootTag stores this binding.
        this.rootView.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
