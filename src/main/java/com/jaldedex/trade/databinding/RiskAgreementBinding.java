/*
 * Fills AuthGraphBinding's sixteen view fields and its included toolbar binding from one pass over
 * the inflated tree, and keeps this binding and the toolbar's in step. The toolbar occupies slot 1
 * and is registered as a contained binding, so its rebind requests run through this binding. Dirty
 * state is one long guarded by this object's monitor. invalidateAll sets it to 0x2 and a toolbar
 * notification on field 0 ORs in 0x1. executeBindings clears it before running the toolbar's
 * pending bindings. Lifecycle owner and invalidation are forwarded to the toolbar, and the pending
 * check consults it too.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds activity_auth_graph to AuthGraphBinding; it has no variables, so a rebind only clears the dirty flags.
 * The included toolbar binding is tracked as local field 0.
 */
public class RiskAgreementBinding extends AuthGraphBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the include takes slot 1; the size matches the count
        // passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Ids use slots 2 to 17 because 0 is the root and 1 the include, so the highest slot is
        // 17. That gives an array size of 18, the value given to IncludedLayouts and mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agreement_rl, 2);
        sViewsWithIds.put(R.id.american_tv, 3);
        sViewsWithIds.put(R.id.date_time_tv, 4);
        sViewsWithIds.put(R.id.form_rl, 5);
        sViewsWithIds.put(R.id.mine_tv, 6);
        sViewsWithIds.put(R.id.multiple_status_view, 7);
        sViewsWithIds.put(R.id.ok_sb, 8);
        sViewsWithIds.put(R.id.relatives_name_et, 9);
        sViewsWithIds.put(R.id.relatives_no_tv, 10);
        sViewsWithIds.put(R.id.relatives_title_tv, 11);
        sViewsWithIds.put(R.id.relatives_yes_tv, 12);
        sViewsWithIds.put(R.id.risk_rl, 13);
        sViewsWithIds.put(R.id.risk_tv, 14);
        sViewsWithIds.put(R.id.sign_iv, 15);
        sViewsWithIds.put(R.id.sign_layout, 16);
        sViewsWithIds.put(R.id.sign_title_tv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RiskAgreementBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first so the private constructor can assign final fields from its slot
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RiskAgreementBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its parameters in its own order, so the toolbar from slot 1 is the
        // fifth argument. Changing slots means rechecking every cast. Many arguments share the
        // TextView type, so two swapped slots among them would run but bind the wrong views.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[7]
            , (com.module.common.widget.superview.SuperButton) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Makes this the containing binding of the toolbar, so a rebind requested by the toolbar
        // is carried out through this binding.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a toolbar bit already set is dropped; the toolbar is
                // invalidated on the next line.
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
        // The toolbar keeps its own flags, so it is asked separately and outside this lock.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; every id reports success.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar binding the same owner as this one.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, reserved by the count of 1 passed to the
                // superclass; any other id returns false.
                return onLayoutToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutToolbarChanged(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for "all properties"
            case 0: {
                synchronized(this) {
                        // Marks bit 0x1; returning true makes the base class request a rebind.
                        // Example: after invalidateAll leaves 0x2, a toolbar change gives 0x3.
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
            // Cleared before the toolbar runs, so a change raised during its bindings sets a fresh
            // bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
