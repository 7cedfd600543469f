/*
 * Concrete binding for FragmentInformationBinding. mapBindings collects 19 views from the root
 * into an array, and the private constructor casts each slot to its widget type and passes it to
 * the superclass. The layout has no variables or observable fields, so setVariable, onFieldChange
 * and executeBindings do no binding work. The dirty flag only records whether a bind pass is
 * pending, from invalidateAll until executeBindings clears it.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

public class HomeBindingImpl2 extends FragmentInformationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 18. Slot 0 is the root, which reaches the superclass as the
        // LinearLayout in the fifth argument.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.layout_bar, 5);
        sViewsWithIds.put(R.id.banner_view, 6);
        sViewsWithIds.put(R.id.menu_ll, 7);
        sViewsWithIds.put(R.id.tv_college, 8);
        sViewsWithIds.put(R.id.tv_meetingroom, 9);
        sViewsWithIds.put(R.id.tv_big_v, 10);
        sViewsWithIds.put(R.id.tv_morningdeal, 11);
        sViewsWithIds.put(R.id.vip_rl, 12);
        sViewsWithIds.put(R.id.vip_sb, 13);
        sViewsWithIds.put(R.id.vip_tv, 14);
        sViewsWithIds.put(R.id.v_div1, 15);
        sViewsWithIds.put(R.id.tab, 16);
        sViewsWithIds.put(R.id.v_divline, 17);
        sViewsWithIds.put(R.id.viewpager, 18);
    }

    public HomeBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus 18 ids. The size must stay above the largest slot, 18, because the
        // casts read up to bindings[18].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, appbar
        // (slot 4) comes first and the root (slot 0) fifth, so a new view must go in at its
        // matching parameter position with a cast to the right type.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[4]
            , (com.jaldedex.trade.widget.bannerview.BannerViewPager) bindings[6]
            , (android.support.design.widget.CoordinatorLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[2]
            , (com.module.common.widget.tablayout.SlidingTabLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (com.module.common.view.HackyViewPager) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.module.common.widget.superview.SuperButton) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag on layoutRoot. setRootTag then ties this binding to the root view so it
        // can later be found from that view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a pass as pending. requestRebind schedules the pass, and
                // executeBindings resets the flag to 0.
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
        // Any variable id and value are accepted and nothing is stored.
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
            // Clearing the flag is the entire pass. Afterwards hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
