/*
 * Binds activity_tab_vp_layout for the Android data binding library. The constructor scans the
 * tree once into five slots and hands the view pager, tab layout, the view with id view and the
 * included toolbar binding to the base class. The toolbar binding is both a contained binding and
 * observed field 0, so invalidation, pending checks, the lifecycle owner and execution are each
 * passed on to it.
 */
package com.module.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.module.base.BR;
import com.module.base.R;

/**
 * activity_tab_vp_layout has no variables, so binding work only drives the included toolbar.
 */
public class ActivityTabVpLayoutBindingImpl extends ActivityTabVpLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the include_toolbar binding (tool_bar) directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Tells mapBindings to build a binding from R.layout.include_toolbar for the
        // include_toolbar tag found under slot 0, instead of keeping it as a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Slots 2 to 4 go to views with ids, because slots 0 and 1 are already taken by the root
        // and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.sliding_tablayout, 3);
        sViewsWithIds.put(R.id.hacky_viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTabVpLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root, the toolbar binding and three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTabVpLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and the toolbar binding is field 0, which
        // onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.module.common.view.HackyViewPager) bindings[4]
            , (com.module.common.widget.tablayout.SlidingTabLayout) bindings[3]
            , (IncludeToolbarBinding) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one, so a rebind that it requests is scheduled through
        // this binding.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this layout's own bit, and 0x1 is left for change reports from the
                // toolbar.
                mDirtyFlags = 0x2L;
        }
        // Passed on so the included toolbar is bound again in the same pass.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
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
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(IncludeToolbarBinding ToolBar, int fieldId) {
        // Only a whole-binding notification marks the toolbar bit; reports for a single field are
        // ignored and return false.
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
