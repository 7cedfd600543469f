/*
 * Binds a LinearLayout screen that includes the shared toolbar layout, handing five mapped views
 * and the toolbar's own binding to BigAppointmentBinding. The constructor maps the view tree once,
 * registers the toolbar binding as the single observed field, then marks everything dirty. A
 * toolbar change sets a bit in dirtyFlags through onFieldChange. executeBindings clears the bits
 * and forwards the rebind into the toolbar binding, so both refresh together.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;

public class CusAccountBindingImpl extends BigAppointmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Seven slots: 0 is the root, 1 receives the included toolbar's binding, and 2 to 6 are
        // filled from viewIdMap below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.multiple_status_view, 2);
        viewIdMap.put(R.id.tip_tv, 3);
        viewIdMap.put(R.id.cus_acc_tv, 4);
        viewIdMap.put(R.id.copy_tv, 5);
        viewIdMap.put(R.id.know_sb, 6);
    }

    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation. It starts with every bit set
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public CusAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private CusAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the toolbar binding that
        // onFieldChange switches on. The casts pick slots by index, so their order follows the
        // superclass parameters, not the slot numbers.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.module.common.widget.superview.SuperButton) bindings[6]
                , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
                , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        setContainedBinding(layoutToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag once mapping is done; setRootTag then ties this binding to
        // root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes a full refresh reach the toolbar's
        // views, not only this binding's.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here because executeBindings drives its
        // rebind.
        if (layoutToolbar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarFieldChange((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarFieldChange(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                // The lock keeps the read-modify-write of dirtyFlags atomic against
                // executeBindings clearing it. Returning true tells the base class to schedule a
                // rebind.
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Nothing here reads the flags, so clearing them and rebinding the toolbar is the whole
        // update. For example, after a toolbar change the flags go from 0x1 to 0 before the
        // toolbar rebinds.
        ViewDataBinding.executeBindingsOn(layoutToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
