/*
 * Wraps the account info screen's view tree. The static tables tell mapBindings which slot each
 * view lands in, and the private constructor hands those slots to the parent class's typed fields.
 * The dirty-flag methods keep this binding and its included toolbar binding in step: bit 0x1
 * records a toolbar change and bit 0x2 a full invalidation. Flags are read and written under a
 * lock on this object, and invalidateAll, hasPendingBindings and executeBindings each also reach
 * the toolbar binding, so both rebind together.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.BR;

public class AccountInfoBinding extends ActivityUserInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 is the slot count shared with mapBindings below; slot 0 holds the root and slot 1 the
        // included toolbar binding, so changing one count without the other misplaces views.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(38);
        // Declares that the view in slot 0 includes layout_toolbar, whose binding is stored in
        // slot 1.
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {com.jaldedex.trade.R.layout.layout_toolbar});
        // Maps each view id to a slot from 2 through 37; the private constructor reads these exact
        // indices, so adding or renumbering an entry needs a matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.multiple_status_view, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.info_rl, 3);
        sViewsWithIds.put(com.jaldedex.trade.R.id.avatar_iv, 4);
        sViewsWithIds.put(com.jaldedex.trade.R.id.nickname_tv, 5);
        sViewsWithIds.put(com.jaldedex.trade.R.id.edit_ll, 6);
        sViewsWithIds.put(com.jaldedex.trade.R.id.go_auth_rl, 7);
        sViewsWithIds.put(com.jaldedex.trade.R.id.not_auth_rl, 8);
        sViewsWithIds.put(com.jaldedex.trade.R.id.auth_tv, 9);
        sViewsWithIds.put(com.jaldedex.trade.R.id.email_rl2, 10);
        sViewsWithIds.put(com.jaldedex.trade.R.id.email_title2, 11);
        sViewsWithIds.put(com.jaldedex.trade.R.id.binding_email_tip_tv, 12);
        sViewsWithIds.put(com.jaldedex.trade.R.id.email_account_tv, 13);
        sViewsWithIds.put(com.jaldedex.trade.R.id.arrow, 14);
        sViewsWithIds.put(com.jaldedex.trade.R.id.show_rl, 15);
        sViewsWithIds.put(com.jaldedex.trade.R.id.name_rl, 16);
        sViewsWithIds.put(com.jaldedex.trade.R.id.name_title, 17);
        sViewsWithIds.put(com.jaldedex.trade.R.id.name_tv, 18);
        sViewsWithIds.put(com.jaldedex.trade.R.id.phone_rl, 19);
        sViewsWithIds.put(com.jaldedex.trade.R.id.phone_title, 20);
        sViewsWithIds.put(com.jaldedex.trade.R.id.phone_tv, 21);
        sViewsWithIds.put(com.jaldedex.trade.R.id.card_num_rl, 22);
        sViewsWithIds.put(com.jaldedex.trade.R.id.card_num_title, 23);
        sViewsWithIds.put(com.jaldedex.trade.R.id.card_num_tv, 24);
        sViewsWithIds.put(com.jaldedex.trade.R.id.email_rl, 25);
        sViewsWithIds.put(com.jaldedex.trade.R.id.email_title, 26);
        sViewsWithIds.put(com.jaldedex.trade.R.id.arrow3, 27);
        sViewsWithIds.put(com.jaldedex.trade.R.id.email_tv, 28);
        sViewsWithIds.put(com.jaldedex.trade.R.id.binding_email_tv, 29);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_num_rl, 30);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_num_title, 31);
        sViewsWithIds.put(com.jaldedex.trade.R.id.arrow5, 32);
        sViewsWithIds.put(com.jaldedex.trade.R.id.bank_num_tv, 33);
        sViewsWithIds.put(com.jaldedex.trade.R.id.binding_bank_num_tv, 34);
        sViewsWithIds.put(com.jaldedex.trade.R.id.mt4_rl, 35);
        sViewsWithIds.put(com.jaldedex.trade.R.id.arrow7, 36);
        sViewsWithIds.put(com.jaldedex.trade.R.id.mt4_tv, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty until the first invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    public AccountInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 38-entry array filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private AccountInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, for the toolbar binding; each cast must
        // match the view type in its slot or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.TextView) bindings[9]
                , (com.module.common.widget.superview.CircleImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[29]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[28]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.TextView) bindings[37]
                , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[15]
                );
        // Slot 0 is the root LinearLayout, which has no id entry and is only referenced here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending toolbar bit 0x1 is replaced by 0x2; the
                // next pass clears either.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, otherwise its own pass would not run with this one.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; the toolbar is asked only when this binding has
            // none.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes the same lifecycle as this binding.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only registered one, the toolbar; any other id reports no
            // change.
            case 0 :
                return onLayoutToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutToolbarChanged(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Only a BR._all change sets bit 0x1, turning flags of 0x2 into 0x3; returning true tells
        // the caller a rebind is needed.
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
            // Flags are cleared before the work, so changes that arrive during the pass set fresh
            // bits and cause another pass.
            mDirtyFlags = 0;
        }
        // No values are bound on this layout; the pass only runs the toolbar's pending bindings.
        executeBindingsOn(layoutToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
