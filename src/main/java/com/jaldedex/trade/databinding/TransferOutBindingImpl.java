/*
 * Fills the ActivityFundManagerBinding handles for a transfer-out form: an included toolbar, a
 * status view, account and balance labels, an amount EditText and a commit button. The public
 * constructor maps the inflated tree once into twelve slots. The private one passes the slots to
 * the parent, links the toolbar binding as contained, tags the root and requests a first pass.
 * mDirtyFlags, guarded by synchronized(this), is set by invalidateAll and by toolbar changes and
 * cleared by executeBindings, whose only other work is running the toolbar's pending bindings.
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

public class TransferOutBindingImpl extends ActivityFundManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 the toolbar include, 2 to 11 the views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar include below the root view (slot 0) is bound into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        // Maps each view ID to a slot, e.g. R.id.amount_et to 8, which the constructor casts to
        // EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.out_account_rl, 3);
        sViewsWithIds.put(R.id.account_title_tv, 4);
        sViewsWithIds.put(R.id.out_account_tv, 5);
        sViewsWithIds.put(R.id.out_balance_title, 6);
        sViewsWithIds.put(R.id.out_all, 7);
        sViewsWithIds.put(R.id.amount_et, 8);
        sViewsWithIds.put(R.id.out_amount_tv, 9);
        sViewsWithIds.put(R.id.in_amount_tv, 10);
        sViewsWithIds.put(R.id.commit_sb, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TransferOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TransferOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers the toolbar, local field 0. Arguments follow the parent's parameter
        // order, not slot order: account_title_tv at bindings[4] comes first and the toolbar at
        // bindings[1] only fifth; a view whose real type differs from its cast throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.module.common.widget.superview.SuperButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Routes the toolbar binding's rebind requests through this binding.
        setContainedBinding(this.layoutToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings has read, then attaches this binding to the root so
        // DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the full-refresh flag; the toolbar is
                // invalidated on its own next.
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
        // Pending work in the included toolbar makes this binding pending as well.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner as this one.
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
        // fieldId 0 means the whole toolbar binding changed: bit 0x1 is ORed in and true asks the
        // base class for a rebind; other field IDs are ignored.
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
            // Flags are cleared before the toolbar pass, so changes arriving during it are kept
            // for the next pass.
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
