/*
 * Binds a ConstraintLayout screen with a video player, a toolbar and several text and image views,
 * passing fourteen mapped views to CollegeBinding. Nothing is observed and no variables are kept,
 * so dirtyFlags only records whether a full invalidation is pending. executeBindings just clears
 * it.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.jaldedex.trade.R;

public class PlayerBindingImpl extends CollegeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // No included layouts, so every view comes from viewIdMap or is the root.
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.player, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.toolbar_iv_left, 3);
        viewIdMap.put(R.id.toolbar_tv_title, 4);
        viewIdMap.put(R.id.toolbar_iv_right, 5);
        viewIdMap.put(R.id.tv_intro, 6);
        viewIdMap.put(R.id.tv_content, 7);
        viewIdMap.put(R.id.iv_time, 8);
        viewIdMap.put(R.id.tv_slogan, 9);
        viewIdMap.put(R.id.tv_time, 10);
        viewIdMap.put(R.id.tv_live_1, 11);
        viewIdMap.put(R.id.tv_live_2, 12);
        viewIdMap.put(R.id.tv_live_3, 13);
        viewIdMap.put(R.id.tv_live_4, 14);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root and 1 to 14 are the ids mapped above.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    private PlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has nothing to handle. The slots are
        // passed in superclass parameter order, for example slot 8 first and slot 1 second, not in
        // index order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[1]
                , (android.support.v7.widget.Toolbar) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        // The root sits in slot 0. Its plain tag is dropped before setRootTag links this binding
        // to the view.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Without an included binding, only this binding's own flag decides whether work is
        // pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view here takes a bound value.
            dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
