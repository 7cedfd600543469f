/*
 * Locates 22 views by id in one pass over the inflated tree and hands them, cast to their widget
 * types, to the BlockchainRechargeBinding constructor. No include or observed field is involved,
 * so the local field count is 0 and onFieldChange accepts no notification. Dirty state is one
 * long. It starts with all bits set, the constructor's invalidateAll sets it to 0x1 and requests a
 * rebind, and executeBindings clears it, which is all a rebind does here.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds fragment_blockchain_recharge to BlockchainRechargeBinding; it has no variables, so a rebind only clears the dirty flags.
 */
public class ReceiveAddressBinding extends BlockchainRechargeBinding  {

    /**
     * Null because the layout declares no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 22 and slot 0 is the root, so mapBindings is asked for 23 slots.
        // Adding a view means a new slot here, a larger count in the public constructor and a new
        // cast in the private one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_pic_shadow, 1);
        sViewsWithIds.put(R.id.address_text_card, 2);
        sViewsWithIds.put(R.id.address_text_shadow, 3);
        sViewsWithIds.put(R.id.address_tv, 4);
        sViewsWithIds.put(R.id.coin_title, 5);
        sViewsWithIds.put(R.id.coin_tv, 6);
        sViewsWithIds.put(R.id.content_tv, 7);
        sViewsWithIds.put(R.id.copy_tv, 8);
        sViewsWithIds.put(R.id.more_tv, 9);
        sViewsWithIds.put(R.id.note_tip_layout, 10);
        sViewsWithIds.put(R.id.out_chain_title, 11);
        sViewsWithIds.put(R.id.protocol_scroll, 12);
        sViewsWithIds.put(R.id.protocol_layout, 13);
        sViewsWithIds.put(R.id.qrcode_iv, 14);
        sViewsWithIds.put(R.id.qrcode_title, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.save_tv, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.title_tv, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.divider1, 21);
        sViewsWithIds.put(R.id.divider2, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReceiveAddressBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so the final view fields can be set from
        // its result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ReceiveAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. A cast that disagrees with the view's
        // type in the layout throws ClassCastException. Two views of the same type swapped here
        // would still run but leave fields pointing at the wrong views.
        super(bindingComponent, root, 0
            , (com.jaldedex.trade.widget.shadow.ShadowLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (com.jaldedex.trade.widget.shadow.ShadowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.jaldedex.trade.widget.textview.EllipsisTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.support.v4.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow the field assignments: it overwrites the all-ones initial flags with 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind rather than running executeBindings on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, because invalidateAll
                // leaves 0x1.
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so nothing can mark this binding dirty through this
        // path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
