/*
 * Hosts four FlowAccountFragment pages, indices 0 to 3, in a view pager with a tab strip, opened
 * on the tab named by the "currentItem" extra. The tab titles come from one comma-separated string
 * resource, and selecting a tab switches the pager page. Without a network at start the error
 * layout covers the pages; retryLoad only lifts it and refreshes the title.
 */
package com.jaldedex.trade.mvp.ui.activity;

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
import com.jaldedex.trade.fragment.FlowAccountFragment;
import com.jaldedex.trade.databinding.ActivityFlowAccountBinding;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.presenter.RxPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlowAccountActivity extends BaseMvpActivity<RxPresenter, ActivityFlowAccountBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter2 pagerAdapter;

    /**
     * Launches this screen on the given tab; initView reads the same "currentItem" key, with 0 as
     * the default.
     */
    public static void start(Context context, int currentItem) {
        Intent intent = new Intent(context, FlowAccountActivity.class);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_account;
    }

    @Override
    protected void retryLoad() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        loadingLayout.showContent();
        setToolbar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        int currentItem = getIntent().getIntExtra("currentItem", 0);
        // Titles are split on commas, one per fragment at the same index.
        titles.addAll(Arrays.asList(getString(R.string.s_flow_tab_title).split(",")));
        fragments.add(FlowAccountFragment.newInstance(0));
        fragments.add(FlowAccountFragment.newInstance(1));
        fragments.add(FlowAccountFragment.newInstance(2));
        fragments.add(FlowAccountFragment.newInstance(3));

        // An offscreen limit equal to the title count keeps every page alive while switching tabs.
        mBinding.viewPager.setOffscreenPageLimit(titles.size());
        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The tab strip and the pager are both set to the requested tab, so they agree from the
        // start.
        mBinding.tabLayout.setCurrentTab(currentItem);
        mBinding.viewPager.setCurrentItem(currentItem);

        // The right toolbar text starts another instance of this screen; it carries no extra, so
        // that instance opens on tab 0.
        mBinding.toolbarLayout.toolbarTvRight.setOnClickListener(v -> reopenSelf(v));
        //重新加载
        this.loadingLayout = mBinding.loadingLayout;
        // The pages are built either way; the error layout only covers them until retryLoad finds
        // a network.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            loadingLayout.setOnRetryClickListener(retryClickListener);
            loadingLayout.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected Toolbar setToolbar() {
        // The title switches to the network-interruption text while offline, and retryLoad calls
        // this again once the network returns.
        mBinding.toolbarLayout.titleTv.setText(
                getString(NetWorkUtils.isNetWorkAvailable() ?
                        R.string.s_funding_records : R.string.s_network_interruption));
        mBinding.toolbarLayout.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.toolbarLayout.toolbar;
    }

    private void reopenSelf(View view) {
        startActivity(new Intent(mContext, FlowAccountActivity.class));
    }
}
