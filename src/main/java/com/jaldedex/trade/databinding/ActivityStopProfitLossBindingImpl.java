/*
 * Fills the fields of StopProfitLossActivityBinding from the inflated
 * activity_set_stop_profit_loss layout and tracks whether it needs a rebind. mapBindings walks the
 * layout once into a 31-slot array: the root, the included toolbar binding and twenty-nine views
 * found by id. The private constructor then casts each slot into the superclass constructor. The
 * only observed field is the toolbar binding. Its changes set a bit in mDirtyFlags, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * toolbar after handling this binding's own state.
 */
package com.jaldedex.trade.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldedex.trade.R;

/**
 * Binds activity_set_stop_profit_loss to StopProfitLossActivityBinding; it has no variables, so a rebind only clears the dirty flags.
 * The included toolbar binding is tracked as local field 0.
 */
public class ActivityStopProfitLossBindingImpl extends StopProfitLossActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the include takes slot 1; the size matches the count
        // passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are numbered from 2 because 0 and 1 hold the root and the include. chart_view, in
        // slot 2, is the first view argument after the local field count.
        sViewsWithIds.put(R.id.chart_view, 2);
        sViewsWithIds.put(R.id.chart_view_cl, 3);
        sViewsWithIds.put(R.id.div_view, 4);
        sViewsWithIds.put(R.id.stop_loss_price_layout, 5);
        sViewsWithIds.put(R.id.stop_profit_price_layout, 6);
        // Slot numbers follow the order of these calls, not the order of the views on screen, so
        // new ids must be given slots that the constructor reads at the right argument position.
        sViewsWithIds.put(R.id.multiple_status_view, 7);
        sViewsWithIds.put(R.id.portrait_selected_layout, 8);
        sViewsWithIds.put(R.id.portrait_tabLayout, 9);
        sViewsWithIds.put(R.id.portrait_tv_selected_close, 10);
        sViewsWithIds.put(R.id.portrait_tv_selected_high, 11);
        sViewsWithIds.put(R.id.portrait_tv_selected_low, 12);
        sViewsWithIds.put(R.id.portrait_tv_selected_open, 13);
        sViewsWithIds.put(R.id.portrait_tv_selected_updown, 14);
        sViewsWithIds.put(R.id.stop_loss_cl, 15);
        sViewsWithIds.put(R.id.stop_loss_down_ib, 16);
        sViewsWithIds.put(R.id.stop_loss_et, 17);
        sViewsWithIds.put(R.id.stop_loss_loss_tv, 18);
        sViewsWithIds.put(R.id.stop_loss_price_hint_tv, 19);
        sViewsWithIds.put(R.id.stop_loss_price_tv, 20);
        sViewsWithIds.put(R.id.stop_loss_up_ib, 21);
        sViewsWithIds.put(R.id.stop_profit_cl, 22);
        sViewsWithIds.put(R.id.stop_profit_down_ib, 23);
        sViewsWithIds.put(R.id.stop_profit_et, 24);
        sViewsWithIds.put(R.id.stop_profit_price_hint_tv, 25);
        sViewsWithIds.put(R.id.stop_profit_price_tv, 26);
        sViewsWithIds.put(R.id.stop_profit_profit_tv, 27);
        sViewsWithIds.put(R.id.stop_profit_up_ib, 28);
        sViewsWithIds.put(R.id.symbol_name_tv, 29);
        sViewsWithIds.put(R.id.tick_chart_view, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStopProfitLossBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 equals the root plus the include plus the twenty-nine ids in slots 2 to 30. The same
        // count sizes IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityStopProfitLossBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the toolbar, which onFieldChange handles as id
        // 0.
        super(bindingComponent, root, 1
            , (com.module.chart.ChartView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (com.jaldedex.trade.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.module.common.widget.tablayout.IndexTabLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.support.v7.widget.AppCompatTextView) bindings[18]
            , (android.support.v7.widget.AppCompatTextView) bindings[19]
            , (android.support.v7.widget.AppCompatTextView) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.support.v7.widget.AppCompatTextView) bindings[25]
            , (android.support.v7.widget.AppCompatTextView) bindings[26]
            , (android.support.v7.widget.AppCompatTextView) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.module.chart.PriceManagementChartView) bindings[30]
            );
        // Links the toolbar to this binding so that the toolbar's rebind requests are forwarded
        // here.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root so it no longer holds the layout tag that mapBindings read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any toolbar bit. That bit is not needed because
                // the toolbar is invalidated separately on the next line.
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
        // The toolbar is checked after this binding's own flags, so pending work in either one
        // makes this return true.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id; no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included toolbar on the same lifecycle as this screen.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered field, so every other id returns false.
                return onLayoutToolbarChanged((com.jaldedex.trade.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutToolbarChanged(com.jaldedex.trade.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for "all properties"
            case 0: {
                synchronized(this) {
                        // For example, flags of 0 become 0x1 here, and hasPendingBindings then
                        // returns true.
                        mDirtyFlags |= 0x1L;
                }
                // A true result tells the base class to request a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock before running the child means a toolbar change
            // arriving afterwards sets a new bit rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
