/*
 * Binds a LinearLayout screen made of the included toolbar layout and a RecyclerView, passing the
 * toolbar's binding and the list to SelectMarketColorBinding. The toolbar binding is the single
 * observed field. Its changes set bit 0x1 through onFieldChange, a full invalidation sets bit 0x2,
 * and executeBindings clears both before rebinding the toolbar.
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

public class RecyclerToolbarBindingImpl extends SelectMarketColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Three slots: 0 is the root, 1 takes the included toolbar's binding, and 2 is the
        // recycler view from viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view, 2);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public RecyclerToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, which is index 0 in onFieldChange and refers to
        // the toolbar binding.
        super(bindingComponent, root, 1
                , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[2]
        );
        setContainedBinding(layoutToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The plain tag is cleared after mapping, and setRootTag then links this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Also marks the included binding dirty, so a full refresh reaches the toolbar too.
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
        // The toolbar's pending work counts here because executeBindings rebinds it.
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
                // The lock keeps the read-modify-write atomic against executeBindings clearing
                // dirtyFlags. Returning true makes the base class schedule a rebind.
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
        // No flag is read before clearing, so the update is only the toolbar rebind. For example,
        // 0x3 after a change plus an invalidation becomes 0, and then the toolbar runs.
        ViewDataBinding.executeBindingsOn(layoutToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
