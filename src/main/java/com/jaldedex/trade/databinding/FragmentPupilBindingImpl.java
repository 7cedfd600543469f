/*
 * Binds fragment_pupil, a layout with no variables, includes or observed fields. mapBindings fills
 * a four-slot array: slot 0 is the NestedScrollView root, slot 1 is a LinearLayout not listed in
 * sViewsWithIds, and slots 2 and 3 are the listed views. The two containers stay in private fields
 * while the other two go to the parent. The single dirty flag is cleared by executeBindings
 * without binding anything.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentPupilBindingImpl extends FragmentPupilBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the two containers kept here.
        sViewsWithIds.put(com.jaldedex.trade.R.id.layout_no_data, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.pupil_view, 3);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollRootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public FragmentPupilBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers both containers and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPupilBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slot 2 goes first, as the parent's layoutNoData.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.jaldedex.trade.widget.PupilView) bindings[3]
            );
        this.scrollRootLayout = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollRootLayout.setTag(null);
        // Slot 1 is kept only privately; its tag is cleared like the root's.
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that clears the flag set above.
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
