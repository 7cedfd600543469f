/*
 * Fills the FragmentHomeBinding handles for the home screen by mapping its view tree once into a
 * 45-slot array. The static sViewsWithIds table gives each view ID a slot from 1 to 44; slot 0
 * holds the root, and with no included layouts no child binding is linked. The binding watches no
 * observable fields and sets no values on views: its one dirty flag only records that a pass is
 * due, invalidateAll sets it and schedules the pass, and executeBindings just clears it.
 * hasPendingBindings therefore reports true from construction until the first pass and after each
 * later invalidateAll.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaldedex.trade.R;

public class HomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings gets no include table and no child
        // binding is created.
        sIncludes = null;
        // mapBindings stores each view carrying one of these IDs at the paired index, e.g.
        // R.id.tel_tv goes to bindings[2] and R.id.recharge_sb to bindings[44].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.tel_tv, 2);
        sViewsWithIds.put(R.id.multiple_status_view, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.content_ll, 5);
        sViewsWithIds.put(R.id.banner_view, 6);
        sViewsWithIds.put(R.id.news_iv, 7);
        sViewsWithIds.put(R.id.div_v, 8);
        sViewsWithIds.put(R.id.marquee_view, 9);
        sViewsWithIds.put(R.id.quote_rv, 10);
        sViewsWithIds.put(R.id.simulation_trade_tv, 11);
        sViewsWithIds.put(R.id.recharge_tv, 12);
        sViewsWithIds.put(R.id.welfare_center_tv, 13);
        sViewsWithIds.put(R.id.college_tv, 14);
        sViewsWithIds.put(R.id.guess_title_ll, 15);
        sViewsWithIds.put(R.id.guess_down_line, 16);
        sViewsWithIds.put(R.id.guess_up_line, 17);
        sViewsWithIds.put(R.id.guess_activity_cl, 18);
        sViewsWithIds.put(R.id.guess_symbol_title_tv, 19);
        sViewsWithIds.put(R.id.range_tv, 20);
        sViewsWithIds.put(R.id.symbol_detail_tv, 21);
        sViewsWithIds.put(R.id.symbol_name_tv, 22);
        sViewsWithIds.put(R.id.symbol_tv, 23);
        sViewsWithIds.put(R.id.guess_tip_tv, 24);
        sViewsWithIds.put(R.id.guess_up_down_rl, 25);
        sViewsWithIds.put(R.id.vs_down_line, 26);
        sViewsWithIds.put(R.id.vs_up_line, 27);
        sViewsWithIds.put(R.id.down_sb, 28);
        sViewsWithIds.put(R.id.up_sb, 29);
        sViewsWithIds.put(R.id.vs_iv, 30);
        sViewsWithIds.put(R.id.guess_direction_tv, 31);
        sViewsWithIds.put(R.id.open_red_envelopes, 32);
        sViewsWithIds.put(R.id.use_red_envelopes, 33);
        sViewsWithIds.put(R.id.collect_rl, 34);
        sViewsWithIds.put(R.id.college_more_tv, 35);
        sViewsWithIds.put(R.id.video_rv, 36);
        sViewsWithIds.put(R.id.news_rl, 37);
        sViewsWithIds.put(R.id.news_more_tv, 38);
        sViewsWithIds.put(R.id.news_rv, 39);
        sViewsWithIds.put(R.id.recharge_sl, 40);
        sViewsWithIds.put(R.id.recharge_rl, 41);
        sViewsWithIds.put(R.id.profit_tip_tv, 42);
        sViewsWithIds.put(R.id.close_iv, 43);
        sViewsWithIds.put(R.id.recharge_sb, 44);
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the highest slot, 44, plus one, with slot 0 for the root; a slot above 44 would
        // fall outside the array unless this count grows too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because onFieldChange watches nothing. Arguments follow the
        // parent's parameter order, not slot order: the first is the banner at bindings[6], and
        // the RelativeLayout root at bindings[0] appears mid-list. A view whose real type differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.jaldedex.trade.widget.bannerview.BannerViewPager) bindings[6]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (com.module.common.widget.superview.SuperButton) bindings[28]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jaldedex.trade.widget.marqueeview.MarqueeView) bindings[9]
            , (com.jaldedex.trade.widget.MultipleStatusView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.support.v7.widget.RecyclerView) bindings[39]
            , (com.module.common.widget.superview.SuperButton) bindings[32]
            , (android.widget.TextView) bindings[42]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[41]
            , (com.module.common.widget.superview.SuperButton) bindings[44]
            , (com.jaldedex.trade.widget.shadow.ShadowLayout) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (com.module.common.widget.refreshlayout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (com.module.common.widget.superview.SuperButton) bindings[29]
            , (com.module.common.widget.superview.SuperButton) bindings[33]
            , (android.support.v7.widget.RecyclerView) bindings[36]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[13]
            );
        // rootLayout is not declared in this class, so it is the field inherited from
        // FragmentHomeBinding; its tag is cleared after mapBindings has already read it.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Sets flag 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks the binding pending until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag counts, as no child binding is linked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, stores nothing and always returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never request a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is touched, so after the first frame
        // hasPendingBindings stays false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
