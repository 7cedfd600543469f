/*
 * Binds a seven-slot layout without includes or variables: the constructor maps the
 * ConstraintLayout root and six views with ids in one walk and passes the six views to
 * HandwrittenSignatureBinding, keeping the root in its own field. The only state is mDirtyFlags,
 * which invalidateAll sets to 0x1 and executeBindings clears; there is nothing else to bind.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.jaldedex.trade.R;

public class SignBindingImpl extends HandwrittenSignatureBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings works from the id table alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.sign_close_iv, 2);
        sViewsWithIds.put(R.id.sign_view, 3);
        sViewsWithIds.put(R.id.tip_tv, 4);
        sViewsWithIds.put(R.id.ok_sb, 5);
        sViewsWithIds.put(R.id.clear_sb, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slot 0 for the root plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no case to handle and always
        // returns false.
        super(bindingComponent, root, 0
            , (com.module.common.widget.superview.SuperButton) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (com.module.common.widget.superview.SuperButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.jaldedex.trade.widget.SignView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is not among the superclass arguments, so it is read from slot 0 and kept here,
        // with its tag cleared before setRootTag stores this binding on root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, meaning a full refresh is pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no expressions or child bindings exist
            // here.
            mDirtyFlags = 0;
        }
    }
}
