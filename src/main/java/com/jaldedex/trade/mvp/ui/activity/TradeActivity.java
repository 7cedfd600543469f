/*
 * Shows the user's trades on three tabbed TradeFragment pages and lets them narrow the list by
 * date. The filter button opens TradeFilterActivity with the current range and preset position;
 * the returned range is stored here and passed to the visible page's filterByDate, and selecting a
 * tab passes the same range to that page. When the network is unavailable, initView puts the
 * status view into its error state and initData stops before showing content or filling the
 * toolbar.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.fragment.TradeFragment;
import com.jaldedex.trade.databinding.ActivityTradeOrderBinding;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.presenter.RxPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TradeActivity extends BaseMvpActivity<RxPresenter, ActivityTradeOrderBinding> {
    private TabPagerAdapter2 pagerAdapter;
    /**
     * Index of the visible tab; the fragment at this index receives the date range.
     */
    private int currentPosition;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Lets onActivityResult recognise results coming from the filter screen.
     */
    private static final int filterRequestCode = 10000;
    /**
     * Empty strings mean no date bound; these, with checkTimePosition, round-trip through
     * TradeFilterActivity, where -1 marks a custom range.
     */
    private String startTime = "";
    private String endTime = "";
    private int checkTimePosition = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context; position picks
     * the first tab and should be 0 to 2.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, TradeActivity.class);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The extra keys, including the spelling "starTime", must match those TradeFilterActivity
     * reads, and the bottom-in animation pairs with the bottom-out one that screen plays on
     * finish.
     */
    private void onFilterClick(View view) {
        Intent intent = new Intent(mContext, TradeFilterActivity.class);
        intent.putExtra("starTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("checkTimePosition", checkTimePosition);
        startActivityForResult(intent, filterRequestCode);
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_silent);
    }

    @Override
    protected void initData() {
        // 网络不可用时提示
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        setToolbar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentPosition = getIntent().getIntExtra("position", 0);
        // Titles come from one comma-separated string, one entry per tab in fragment order.
        titles.addAll(Arrays.asList(getString(R.string.s_my_trade_tab_title).split(",")));
        fragments.add(TradeFragment.newInstance(0, false));
        fragments.add(TradeFragment.newInstance(1, false));
        fragments.add(TradeFragment.newInstance(2, false));
        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.viewPager.setCurrentItem(currentPosition);
        // A limit of 2 with three pages keeps every fragment alive, so each keeps its list while
        // the user swipes.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab re-applies the stored range to that page, because a range
                // confirmed on another tab was only sent to that tab.
                currentPosition = position;
                mBinding.viewPager.setCurrentItem(currentPosition);
                ((TradeFragment) fragments.get(currentPosition)).filterByDate(startTime, endTime);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this::onFilterClick);
        statusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryClickListener);
            statusView.showError(R.layout.loading_net_error_view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == filterRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                startTime = data.getStringExtra("starTime");
                endTime = data.getStringExtra("endTime");
                checkTimePosition = data.getIntExtra("checkedPosition", 0);
                // The pager is read again rather than trusting currentPosition, and only that page
                // is refiltered; other pages get the range when their tab is selected.
                currentPosition = mBinding.viewPager.getCurrentItem();
                ((TradeFragment) fragments.get(currentPosition)).filterByDate(startTime, endTime);
                // After any confirmed result the filter button switches to the already-filtered
                // label.
                mBinding.layoutToolbar.toolbarTvRight.setText(getString(R.string.s_already_filter));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_order;
    }

    @Override
    protected Toolbar setToolbar() {
        // Both texts follow the network state at call time: offline, the title shows the
        // interruption message and the filter button is blank.
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_my_transaction : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbarTvRight.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_filter) : "");
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
}
