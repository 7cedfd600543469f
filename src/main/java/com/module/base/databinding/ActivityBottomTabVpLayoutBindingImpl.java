/*
 * The concrete binding for the bottom-tab pager layout, built the same way as the frame-layout
 * variant but with the pager in slot 3. Static tables name one include and five id'd views.
 * mapBindings spreads them over a seven-slot array, and the constructor casts each slot into a
 * field. No variables exist, so the dirty flags only track the included toolbar binding.
 * Invalidation, rebinding and lifecycle ownership are all relayed to that toolbar binding.
 */
package com.module.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.module.base.BR;
import com.module.base.R;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.superview.CircleImageView;
import com.module.common.widget.tablayout.CommonTabLayout;

public class ActivityBottomTabVpLayoutBindingImpl extends ActivityBottomTabVpLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout, slot 1 the toolbar include, and slots 2 to 6 the
        // views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include belongs to the root at index 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.hacky_viewpager, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.common_tablayout, 5);
        sViewsWithIds.put(R.id.circleimageview, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBottomTabVpLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBottomTabVpLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the count of observed fields. The only one is toolBar, at local id 0.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[6]
            , (CommonTabLayout) bindings[5]
            , (HackyViewPager) bindings[3]
            , (IncludeToolbarBinding) bindings[1]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the binding tag from the root view once it has been mapped.
        this.mboundView0.setTag(null);
        // Ties the toolbar binding to this one as its child.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which has no variable behind it. It only marks the binding as
                // needing a first execution.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when the child toolbar binding has its own work left.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so the call stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. No other field is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(IncludeToolbarBinding ToolBar, int fieldId) {
        // Only BR._all marks flag 0 dirty and asks for a rebind.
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
            // Resets the flags under the lock, then runs the child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
