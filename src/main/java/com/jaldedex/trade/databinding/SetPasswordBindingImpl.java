/*
 * Binds the set-password layout, which includes a toolbar layout as a nested binding, and fills
 * the view fields declared by SetPwdBinding. The constructor maps the eleven slots, registers the
 * toolbar binding as a child, and marks everything dirty. From then on, each lifecycle,
 * invalidation and pending-binding call is forwarded to the toolbar as well. Bit 0x1 marks a
 * toolbar change and bit 0x2 marks a full invalidation, and executeBindings clears both before
 * running the toolbar's own pending bindings.
 */
package com.jaldedex.trade.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class SetPasswordBindingImpl extends SetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eleven binding slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Inside the root at index 0, the include tagged layout_toolbar is bound into slot 1 using
        // the layout_toolbar resource, which is why bindings[1] is a LayoutToolbarBinding and not
        // a view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        // Ids start at slot 2 because slot 0 is the root and slot 1 is taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.pwd_ll, 4);
        sViewsWithIds.put(R.id.eye_iv, 5);
        sViewsWithIds.put(R.id.pwd_et, 6);
        sViewsWithIds.put(R.id.sure_pwd_ll, 7);
        sViewsWithIds.put(R.id.eye_iv2, 8);
        sViewsWithIds.put(R.id.sure_pwd_et, 9);
        sViewsWithIds.put(R.id.commit_sb, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SetPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SetPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for the toolbar binding, so its changes reach
        // onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1
            , (com.module.common.widget.superview.SuperButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of the toolbar binding, so the toolbar's rebind requests
        // are routed through this binding's schedule.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit 0x2 and drops any pending 0x1, since the toolbar is
                // invalidated directly just below.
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
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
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
        // Passes the same owner down, so both bindings follow one lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case 0 is the toolbar, the only local field reserved by the constructor.
            case 0 :
                return onChangeLayoutToolbar((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change marks the toolbar bit; for example, a full
                    // invalidation followed by a toolbar change leaves the flags at 0x2 | 0x1 =
                    // 0x3, and any other fieldId is ignored and returns false.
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
        // Runs the toolbar's pending bindings as part of this pass, after the flags are cleared.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
