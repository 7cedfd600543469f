/*
 * Simulated-trading screen with two swipeable pages, quotes and simulated orders, whose tab titles
 * come from one comma-separated string resource. Other code can post string events on RxBus to
 * jump to the orders page and pick its inner tab.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.SimulationBinding;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.jaldedex.trade.fragment.SimulateTradeOrderFragment;
import com.module.common.rxbus.RxBus;
import com.module.mvp.presenter.RxPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimulationActivity extends BaseMvpActivity<RxPresenter, SimulationBinding> {
    /**
     * Order matters: index 1 must be the SimulateTradeOrderFragment, because the event handler
     * casts it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation;
    }

    /**
     * No toolbar; the layout's own back icon finishes the activity.
     */
    @Override
    protected Toolbar setToolbar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each comma-separated piece of the resource becomes one tab title, in order.
        titles.addAll(Arrays.asList(getString(R.string.s_simulation_tab_titles).split(",")));
        fragments.add(QuotationFragment.newInstance(true));
        fragments.add(SimulateTradeOrderFragment.newInstance());

        adapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        mBinding.pager.setAdapter(adapter);
        mBinding.tabLayout.setViewPager(mBinding.pager);
        // A limit of 2 covers both pages, so neither fragment's view is torn down while swiping.
        mBinding.pager.setOffscreenPageLimit(2);
        mBinding.backIcon.setOnClickListener(view -> onBackClick(view));
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String value) {
                // Both events move the pager and the tab strip to page 1; the hold-position event
                // then selects inner tab 0 and the wait-order event tab 1.
                if (TextUtils.equals("switch_simulate_hold_position_fragment",value) && !fragments.isEmpty()){
                    mBinding.pager.setCurrentItem(1);
                    mBinding.tabLayout.setCurrentTab(1);
                    ((SimulateTradeOrderFragment)fragments.get(1)).selectTab(0);
                }
                if (TextUtils.equals("switch_simulate_wait_order_fragment",value) && !fragments.isEmpty()){
                    mBinding.pager.setCurrentItem(1);
                    mBinding.tabLayout.setCurrentTab(1);
                    ((SimulateTradeOrderFragment)fragments.get(1)).selectTab(1);
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

}
