/*
 * Binds a 31-slot layout: at construction it walks the view tree once to collect the root, one
 * included toolbar binding and 29 views with ids, then hands them to AuthWriteInfoBinding's
 * constructor. The layout has no binding variables, so the only tracked state is mDirtyFlags,
 * where bit 0x1 marks a change reported by the toolbar binding and bit 0x2 marks a full
 * invalidation. invalidateAll, onChangeLayoutToolbar and hasPendingBindings set or read those bits
 * while holding this object's lock. executeBindings clears them and runs the toolbar binding's
 * pending work.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class InvestorProfileBindingImpl extends AuthWriteInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 is the size of the bindings array: slot 0 is the root, slot 1 the included toolbar,
        // and slots 2 to 30 the views listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(31);
        // Declares that the view in slot 0 contains one include, layout_toolbar, whose binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps each view id to its slot in the bindings array; these slot numbers must match the
        // indexes the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.name_title_tv, 3);
        sViewsWithIds.put(R.id.name_et, 4);
        sViewsWithIds.put(R.id.card_title_tv, 5);
        sViewsWithIds.put(R.id.card_et, 6);
        sViewsWithIds.put(R.id.member_rl, 7);
        sViewsWithIds.put(R.id.member_title_tv, 8);
        sViewsWithIds.put(R.id.member_tv, 9);
        sViewsWithIds.put(R.id.marriage_rl, 10);
        sViewsWithIds.put(R.id.marriage_title_tv, 11);
        sViewsWithIds.put(R.id.marriage_tv, 12);
        sViewsWithIds.put(R.id.occupation_rl, 13);
        sViewsWithIds.put(R.id.occupation_title_tv, 14);
        sViewsWithIds.put(R.id.occupation_tv, 15);
        sViewsWithIds.put(R.id.industry_rl, 16);
        sViewsWithIds.put(R.id.industry_title_tv, 17);
        sViewsWithIds.put(R.id.industry_tv, 18);
        sViewsWithIds.put(R.id.networth_rl, 19);
        sViewsWithIds.put(R.id.networth_title_tv, 20);
        sViewsWithIds.put(R.id.networth_tv, 21);
        sViewsWithIds.put(R.id.target_rl, 22);
        sViewsWithIds.put(R.id.target_title_tv, 23);
        sViewsWithIds.put(R.id.target_tv, 24);
        sViewsWithIds.put(R.id.experience_rl, 25);
        sViewsWithIds.put(R.id.experience_title_tv, 26);
        sViewsWithIds.put(R.id.experience_tv, 27);
        sViewsWithIds.put(R.id.check_iv, 28);
        sViewsWithIds.put(R.id.check_tv, 29);
        sViewsWithIds.put(R.id.commit_sb, 30);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x2
     * before the first bind.
     */
    private long mDirtyFlags = -1L;

    public InvestorProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[31] from the two static tables, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private InvestorProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0 is the toolbar binding, handled by
        // onFieldChange. Arguments follow the superclass parameter order, not slot order, so slots
        // jump around, for example 6, 5, 28, 29.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.module.common.widget.superview.SuperButton) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // Makes the toolbar binding a child of this one, so a rebind the toolbar asks for goes
        // through this binding.
        setContainedBinding(this.layoutToolbar);
        // Clears the tag on the root LinearLayout before setRootTag stores this binding on root.
        this.lly.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass; without it neither this binding nor the toolbar would run
        // until something else invalidated them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2, the full-refresh bit, under the same lock
                // executeBindings uses to clear them.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so hasPendingBindings stays true until both have been
        // executed.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first; if none are set, a pending change in the toolbar still
            // counts, since that work runs during this binding's pass.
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
        // The layout declares no variables, so any id is answered with true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the toolbar binding follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Only field id 0 marks bit 0x1; other field ids return false. Example: after
        // invalidateAll the flags are 0x2, and this change makes them 0x3.
        if (fieldId == 0) {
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
            // Flags are cleared before the work, so a change reported while the toolbar runs sets
            // a new bit and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's own pending bindings as part of this pass.
        executeBindingsOn(layoutToolbar);
    }
}
