/*
 * Fills the AuthUploadCardBinding handles by walking an inflated upload-card tree once and routing
 * the included toolbar's binding through this one. The public constructor maps the tree into a
 * nine-slot array using sIncludes and sViewsWithIds. The private constructor then hands the slots
 * to the parent, links the toolbar binding, tags the root and schedules a first pass. mDirtyFlags,
 * guarded by synchronized(this), records pending work: invalidateAll and toolbar changes set bits,
 * hasPendingBindings reads them along with the toolbar's state, and executeBindings clears them
 * and then runs the toolbar's bindings, binding nothing else itself.
 */
package com.jaldedex.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;

public class AuthUploadCardBindingImpl extends AuthUploadCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The nine slots match the count given to mapBindings: slot 0 is the root, slot 1 the
        // toolbar include, slots 2 to 8 the views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly under slot 0 and its binding lands in slot 1, which is why the
        // constructor casts bindings[1] to LayoutToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        // Maps each view ID to its slot so mapBindings can place views found by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.example_tv, 4);
        sViewsWithIds.put(R.id.tip_tv, 5);
        sViewsWithIds.put(R.id.front_img, 6);
        sViewsWithIds.put(R.id.reverse_img, 7);
        sViewsWithIds.put(R.id.submit_sb, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public AuthUploadCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AuthUploadCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 matches onFieldChange, which handles localFieldId 0 as the toolbar. Slots go
        // in the parent's parameter order, not slot order: exampleTv comes first and takes
        // bindings[4] because R.id.example_tv maps to 4.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.jaldedex.trade.widget.roundedimageview.RoundedImageView) bindings[6]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (com.jaldedex.trade.widget.roundedimageview.RoundedImageView) bindings[7]
            , (com.module.common.widget.superview.SuperButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.layoutToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step read, then setRootTag attaches this binding to the root
        // so DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 becomes 0x2; the toolbar is invalidated on its
        // own right after.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the toolbar is asked afterwards, so pending work in
        // the include also counts.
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
        // Accepts any variableId and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, keeping both bindings tied to one lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(LayoutToolbarBinding layoutToolbar, int fieldId) {
        // fieldId 0 stands for a change of the whole toolbar binding: flags 0x0 become 0x1 and the
        // true result tells the base class to schedule a rebind. Other field IDs return false.
        switch (fieldId) {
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
            // Flags are cleared before the toolbar runs, so a change arriving during that pass
            // sets a new bit for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
