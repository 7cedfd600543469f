/*
 * Connects the views of the hold-photo upload layout to the abstract binding's fields and keeps
 * its included toolbar binding in step with it. The static block builds two lookup tables;
 * mapBindings uses them to fill a nine-slot array, and the private constructor casts each slot to
 * its field. One dirty-flag word, guarded by synchronized(this), records pending work:
 * invalidateAll and toolbar changes set bits, hasPendingBindings reads them, and executeBindings
 * clears them and then runs the toolbar's pending bindings. The layout binds no variables or
 * expressions of its own.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.widget.superview.SuperButton;

public class ActivityAuthUploadHoldPhotoBindingImpl extends ActivityAuthUploadHoldPhotoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // There are nine slots in total. The root in slot 0 includes layout_toolbar, and that
        // layout's binding lands in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"layout_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.layout_toolbar});
        // Maps each view id to its slot. For example, R.id.example_tv maps to 4, so bindings[4]
        // becomes exampleTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.example_tv, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.hold_photo_img, 6);
        sViewsWithIds.put(R.id.v_div, 7);
        sViewsWithIds.put(R.id.submit_sb, 8);
    }


    public ActivityAuthUploadHoldPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAuthUploadHoldPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because local field 0 is the toolbar binding, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (com.jaldedex.trade.widget.roundedimageview.RoundedImageView) bindings[6]
                , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
                , (MultipleStatusView) bindings[2]
                , (SuperButton) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout in slot 0 once mapping has used it.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a contained binding so that its rebinds run under this binding.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit; it replaces them with the
        // invalidation flag and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding invalidation. Plain assignment drops any
                // earlier bits.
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
        // A toolbar with pending bindings makes this binding report pending work too.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout has no variables, so any id is reported as set and the value is not stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes the same lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutToolbarChange((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutToolbarChange(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the toolbar sets flag 0x1 and asks for a rebind. Any other
            // field id returns false.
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
            // Clears the flags before the toolbar runs, so a change raised during that run sets a
            // fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
