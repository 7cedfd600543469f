/*
 * The concrete binding for the bottom-tab frame layout. A static table describes one include and
 * five id'd views. mapBindings fills a seven-slot array from the root view, and the private
 * constructor casts each slot into the inherited fields. The layout declares no variables, so the
 * only state is a dirty-flag word that tracks the included toolbar binding. invalidateAll,
 * executeBindings and setLifecycleOwner all pass through to that toolbar binding.
 */
package com.module.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.module.base.BR;
import com.module.base.R;
import com.module.common.widget.superview.CircleImageView;
import com.module.common.widget.tablayout.CommonTabLayout;

public class ActivityBottomTabFramelayoutLayoutBindingImpl extends ActivityBottomTabFramelayoutLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root RelativeLayout, 1 is the included toolbar, and 2 to 6 are the
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include_toolbar layout is included directly under the root (index 0), and its
        // binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.tab_framelayout, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.common_tablayout, 5);
        sViewsWithIds.put(R.id.circleimageview, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBottomTabFramelayoutLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBottomTabFramelayoutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed field, toolBar, which has local id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[6]
            , (CommonTabLayout) bindings[5]
            , (FrameLayout) bindings[3]
            , (IncludeToolbarBinding) bindings[1]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout carried so that binding could locate this view.
        this.mboundView0.setTag(null);
        // Registers toolBar as a child binding of this one.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which maps to no variable. Any nonzero value makes
                // hasPendingBindings true until executeBindings clears it.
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
        // Pending work in the child toolbar binding also counts as pending for this binding.
        if (toolBar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(IncludeToolbarBinding ToolBar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and returns true to request a rebind.
        // Changes to single fields are ignored.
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
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during execution sets new flags instead of being lost.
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
