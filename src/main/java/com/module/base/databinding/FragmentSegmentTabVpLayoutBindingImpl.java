/*
 * Concrete binding for the segment-tab layout. A static table maps the five view ids to slots 1–5,
 * and mapBindings fills a six-slot array whose slot 0 is the root RelativeLayout. The private
 * constructor casts the slots into the superclass fields and then stores itself on the root with
 * setRootTag. The layout declares no variables or observables, so the only state is a dirty flag.
 * invalidateAll sets that flag, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.module.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.module.base.R;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.tablayout.SegmentTabLayout;

public class FragmentSegmentTabVpLayoutBindingImpl extends FragmentSegmentTabVpLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array, and every index must stay below the
        // array size of 6 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.superbutton, 1);
        sViewsWithIds.put(R.id.left_actv, 2);
        sViewsWithIds.put(R.id.right_actv, 3);
        sViewsWithIds.put(R.id.segment_tablayout, 4);
        sViewsWithIds.put(R.id.hacky_viewpager, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentSegmentTabVpLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSegmentTabVpLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: hackyViewpager
        // comes first but reads slot 5, and superbutton comes last but reads slot 1.
        super(bindingComponent, root, 0
            , (HackyViewPager) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (SegmentTabLayout) bindings[4]
            , (SuperButton) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that the root carried for mapBindings, so that setRootTag can then attach
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The field starts with all bits set, so hasPendingBindings is
                // already true before this call.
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
        // No variables exist in this layout, so every id and value is ignored, yet the method
        // still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole work, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
