/*
 * Connects the views of a profile-screen layout to the widget fields of FragmentMineBinding. A
 * static table gives 59 view ids the slots 1 to 59 in an array filled by mapBindings. The root
 * LinearLayout in slot 0 is passed to the superclass like any other view instead of being held
 * privately. The constructor casts every slot to its widget type, passes them all up, tags the
 * root with this binding and schedules a first rebind. No variables or observed fields exist, so
 * the dirty-flag cycle only marks one flag pending and clears it on execution.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MineBindingImpl extends FragmentMineBinding  {

    /**
     * Null because the layout has no include tags. Every slot is a plain view and none is a nested
     * binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 59 without gaps. The highest, R.id.set_tv at 59, is why mapBindings
        // is asked for 60 slots. A new id must take the next free slot, and the count must grow
        // with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jaldedex.trade.R.id.customer_tv, 1);
        sViewsWithIds.put(com.jaldedex.trade.R.id.multiple_status_view, 2);
        sViewsWithIds.put(com.jaldedex.trade.R.id.refreshLayout, 3);
        sViewsWithIds.put(com.jaldedex.trade.R.id.ll, 4);
        sViewsWithIds.put(com.jaldedex.trade.R.id.login_rl, 5);
        sViewsWithIds.put(com.jaldedex.trade.R.id.avatar_iv, 6);
        sViewsWithIds.put(com.jaldedex.trade.R.id.placeholder_v, 7);
        sViewsWithIds.put(com.jaldedex.trade.R.id.nickname_tv, 8);
        sViewsWithIds.put(com.jaldedex.trade.R.id.account_tv, 9);
        sViewsWithIds.put(com.jaldedex.trade.R.id.user_auth_tv, 10);
        sViewsWithIds.put(com.jaldedex.trade.R.id.copy_weixixn_tv, 11);
        sViewsWithIds.put(com.jaldedex.trade.R.id.menu_ll, 12);
        sViewsWithIds.put(com.jaldedex.trade.R.id.recharge_tv, 13);
        sViewsWithIds.put(com.jaldedex.trade.R.id.out_tv, 14);
        sViewsWithIds.put(com.jaldedex.trade.R.id.flow_tv, 15);
        sViewsWithIds.put(com.jaldedex.trade.R.id.fundManagement_tv, 16);
        sViewsWithIds.put(com.jaldedex.trade.R.id.auth_cl, 17);
        sViewsWithIds.put(com.jaldedex.trade.R.id.auth_status_img, 18);
        sViewsWithIds.put(com.jaldedex.trade.R.id.not_auth_rl, 19);
        sViewsWithIds.put(com.jaldedex.trade.R.id.three_min_tv, 20);
        sViewsWithIds.put(com.jaldedex.trade.R.id.open_account_auth_tv, 21);
        sViewsWithIds.put(com.jaldedex.trade.R.id.wait_pass_auth_rl, 22);
        sViewsWithIds.put(com.jaldedex.trade.R.id.wait_auth_tv, 23);
        sViewsWithIds.put(com.jaldedex.trade.R.id.wait_time_tv, 24);
        sViewsWithIds.put(com.jaldedex.trade.R.id.customer_service_tv2, 25);
        sViewsWithIds.put(com.jaldedex.trade.R.id.toast_tv, 26);
        sViewsWithIds.put(com.jaldedex.trade.R.id.not_pass_auth_rl, 27);
        sViewsWithIds.put(com.jaldedex.trade.R.id.real_name_auth_tv, 28);
        sViewsWithIds.put(com.jaldedex.trade.R.id.alter_info_tv, 29);
        sViewsWithIds.put(com.jaldedex.trade.R.id.go_alter_tv, 30);
        sViewsWithIds.put(com.jaldedex.trade.R.id.customer_service_tv, 31);
        sViewsWithIds.put(com.jaldedex.trade.R.id.activity_cl, 32);
        sViewsWithIds.put(com.jaldedex.trade.R.id.activity_bg_iv, 33);
        sViewsWithIds.put(com.jaldedex.trade.R.id.sub_title_tv, 34);
        sViewsWithIds.put(com.jaldedex.trade.R.id.title_tv, 35);
        sViewsWithIds.put(com.jaldedex.trade.R.id.title_tv2, 36);
        sViewsWithIds.put(com.jaldedex.trade.R.id.tip_tv, 37);
        sViewsWithIds.put(com.jaldedex.trade.R.id.welfare_center_rl, 38);
        sViewsWithIds.put(com.jaldedex.trade.R.id.welfare_center_tv, 39);
        sViewsWithIds.put(com.jaldedex.trade.R.id.welfare_desc_tv, 40);
        sViewsWithIds.put(com.jaldedex.trade.R.id.more_iv1, 41);
        sViewsWithIds.put(com.jaldedex.trade.R.id.senior_market_rl, 42);
        sViewsWithIds.put(com.jaldedex.trade.R.id.senior_market_tv, 43);
        sViewsWithIds.put(com.jaldedex.trade.R.id.free_get_tv, 44);
        sViewsWithIds.put(com.jaldedex.trade.R.id.more_iv2, 45);
        sViewsWithIds.put(com.jaldedex.trade.R.id.rule_rl, 46);
        sViewsWithIds.put(com.jaldedex.trade.R.id.rule_tv, 47);
        sViewsWithIds.put(com.jaldedex.trade.R.id.novice_guide_rl, 48);
        sViewsWithIds.put(com.jaldedex.trade.R.id.novice_guide_tv, 49);
        sViewsWithIds.put(com.jaldedex.trade.R.id.news_rl, 50);
        sViewsWithIds.put(com.jaldedex.trade.R.id.news_tv, 51);
        sViewsWithIds.put(com.jaldedex.trade.R.id.unread_new_tv, 52);
        sViewsWithIds.put(com.jaldedex.trade.R.id.arrow, 53);
        sViewsWithIds.put(com.jaldedex.trade.R.id.help_rl, 54);
        sViewsWithIds.put(com.jaldedex.trade.R.id.help_tv, 55);
        sViewsWithIds.put(com.jaldedex.trade.R.id.collect_rl, 56);
        sViewsWithIds.put(com.jaldedex.trade.R.id.collect_tv, 57);
        sViewsWithIds.put(com.jaldedex.trade.R.id.set_rl, 58);
        sViewsWithIds.put(com.jaldedex.trade.R.id.set_tv, 59);
    }

    public MineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 60 entries indexed by the table
        // above, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private MineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched. Each cast must match the type the
        // layout gives that id, or construction throws ClassCastException. For example, slot 33
        // (activity_bg_iv) must be a CustomRoundAngleImageView and slot 2 a MultipleStatusView.
        // The order of arguments follows the superclass constructor, not slot order, so reordering
        // them assigns views to the wrong fields even when the types happen to match.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.jaldedex.trade.widget.CustomRoundAngleImageView) bindings[33]
            , (android.support.constraint.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[53]
            , (com.jaldedex.trade.widget.shadow.ShadowLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.module.common.widget.superview.CircleImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[45]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[2]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            );
        // layoutRoot is slot 0. Clearing its tag keeps it from being bound again as a fresh
        // layout.
        this.layoutRoot.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones start value with the single flag. The write is under the same lock
        // that hasPendingBindings reads under.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared. The method stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change marks this binding dirty.
        return false;
    }





    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing only zeroes the flags, and hasPendingBindings
        // then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
