/*
 * Shows system notices and trade notices as two NoticeFragment pages in a ViewPager linked to a
 * tab bar. The first page comes from the "position" extra. Two RxBus string events switch to a tab
 * and tell that tab's fragment which position to select. Offline handling follows the other
 * screens: an error view with retry at start, and loadData restoring content and the toolbar.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.databinding.ActivityNoticeBinding;
import com.jaldedex.trade.fragment.NoticeFragment;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.presenter.RxPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒
 */
public class NoticeActivity extends BaseMvpActivity<RxPresenter, ActivityNoticeBinding> {

    private int initPosition;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter2 pagerAdapter;

    /**
     * NEW_TASK lets a non-activity context start the screen; CLEAR_TOP reuses an existing instance
     * by clearing activities above it.
     */
    public static void start(Context context, int position) {
        Intent starter = new Intent(context, NoticeActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        setToolbar();
    }

    /**
     * Calls made before initView has added the fragments are ignored.
     */
    public void selectTab(int index) {
        if (fragments.isEmpty()) {
            return;
        }
        mBinding.tab.setCurrentTab(index);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Title order must match the fragment order below: index 0 is system notices, 1 is trade
        // notices.
        titles.add(getString(R.string.s_sys_notice));
        titles.add(getString(R.string.s_trade_notice));
        if (getIntent() != null) {
            initPosition = getIntent().getIntExtra("position", 0);
        }
        fragments.add(NoticeFragment.newInstance(0));
        fragments.add(NoticeFragment.newInstance(1));
        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 keeps both pages alive while the other one is showing.
        mBinding.viewpager.setOffscreenPageLimit(2);
        mBinding.viewpager.setAdapter(pagerAdapter);
        mBinding.tab.setViewPager(mBinding.viewpager);
        mBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // ViewPager clamps the index, so a position of 5 opens the last tab.
        mBinding.viewpager.setCurrentItem(initPosition);

        // "switch_notice_fragment1" selects tab 0 and calls selectPosition(0) on its fragment;
        // "switch_notice_fragment2" does the same for tab 1 with selectPosition(1).
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (TextUtils.equals(s, "switch_notice_fragment1")) {
                    NoticeActivity.this.selectTab(0);
                    ((NoticeFragment) fragments.get(0)).selectPosition(0);
                }
                if (TextUtils.equals(s, "switch_notice_fragment2")) {
                    NoticeActivity.this.selectTab(1);
                    ((NoticeFragment) fragments.get(1)).selectPosition(1);
                }
            }
        });
        statusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected Toolbar setToolbar() {
        // The title falls back to the network-interruption text when offline.
        TextView titleMzTv = mBinding.layoutToolbar.titleTv;
        titleMzTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_msg_notification : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
}
