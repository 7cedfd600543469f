/*
 * Hosts the withdrawal screen, whose tabs are built from the payout methods loaded by the
 * presenter. initView reads the requested tab from the launch intent, then asks the presenter for
 * the withdraw limit and the withdraw config. loadData repeats the config request behind a loading
 * state. onCanWithdrawLoaded stores the canWithdraw flag, and onPayOutMethodsLoaded turns pay
 * types "50" and "52" into a WithdrawFragment tab and a BlockchainWithdrawFragment tab.
 * onActivityResult hands a returned address to the blockchain tab, so it only has an effect once
 * the fragments list has been built.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.WithdrawBinding;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.PayOutMethodEntity;
import com.jaldedex.trade.presenter.WithdrawPresenter;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.fragment.BlockchainWithdrawFragment;
import com.jaldedex.trade.fragment.WithdrawFragment;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现页
 */
@RequiresPresenter(WithdrawPresenter.class)
public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawBinding> {

    /**
     * Opens the screen with the tab index to preselect; initView reads it back under the
     * "position" key, with 0 as the default.
     */
    public static void start(Context context, int position) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the tab to show. It starts from the intent, follows the user's tab taps, and falls
     * back to 0 when the requested tab is not built.
     */
    private int selectedTab;

    private void onRecordsClick(View view) {
        FlowAccountActivity.start(mContext,1);
    }

    @Override
    protected void loadData() {
        // Without a network, no request is made and only a toast appears, so the state view keeps
        // whatever it was showing.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        multipleStatusView.showLoading();
        getPresenter().queryWithdrawConfig();
        // The toolbar is refreshed on each load because its title and right-hand label depend on
        // the current network availability.
        setToolbar();
    }

    public void showNetError() {
        multipleStatusView.setOnRetryClickListener(retryListener);
        multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public boolean canWithdraw;

    public void onCanWithdrawLoaded(@Nullable BaseEntity<Boolean> entity) {
        if (entity == null) {
            return;
        }
        // Only status "1" counts as success; any other status leaves canWithdraw at its previous
        // value.
        if (!TextUtils.equals("1", entity.getStatus())) {
            return;
        }
        canWithdraw = entity.getData().booleanValue();
    }


    public void onPayOutMethodsLoaded(@Nullable PayOutMethodEntity entity) {
        // The loading state is dismissed first, so each branch below either keeps the content or
        // swaps in the error or empty layout.
        multipleStatusView.showContent();
        if (entity == null) {
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return;
        }
        // A non-"1" status shows the server message and offers the same retry layout as a null
        // entity.
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return;
        }
        if (entity.getData() == null || entity.getData().isEmpty()) {
            multipleStatusView.showEmpty(R.layout.loading_empty_view_no_refresh, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return;
        }

        // Both lists are rebuilt from scratch, so a retry or reload does not duplicate tabs.
        titles.clear();
        fragments.clear();
        String[] strings = getResources().getStringArray(R.array.withdraw_arrays);
        boolean has50 = false;
        boolean has52 = false;
        // Only pay types "50" and "52" set flags; null entries and other types are skipped, and
        // repeated types just set the same flag again.
        for (PayOutMethodEntity.Data datum : entity.getData()) {
            if (datum == null) {
                continue;
            }
            if (TextUtils.equals(datum.getPayType(), "50")) {
                has50 = true;
                continue;
            }

            if (TextUtils.equals(datum.getPayType(), "52")) {
                has52 = true;
                continue;
            }

        }

        // Records whether selectedTab points at a tab that was actually built. With both types
        // present and selectedTab 1, selected is true. With only "52" present, its tab sits at
        // index 0, so selected stays false and selectedTab is reset to 0.
        boolean selected = false;
        if (has50) {
            selected = selectedTab == 0;
            titles.add(strings[0]);
            fragments.add(new WithdrawFragment());
        }
        if (has52) {
            if (selectedTab == 1 && has50) {
                selected = true;
            }
            titles.add(strings[1]);
            fragments.add(new BlockchainWithdrawFragment());
        }

        //判断空
        if (titles.size() == 0) {
            multipleStatusView.showEmpty(R.layout.loading_empty_view_no_refresh, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return;
        }

        if (!selected) {
            selectedTab = 0;
        }
        TabPagerAdapter2 pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so every tab's fragment is kept alive while
        // the user switches pages.
        mBinding.viewPager.setOffscreenPageLimit(titles.size());

        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.tabLayout.setCurrentTab(selectedTab);
        mBinding.viewPager.setCurrentItem(selectedTab);

        // Tab taps write back to selectedTab, so a later rebuild of the tabs reopens the tab the
        // user last chose.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is read before any data arrives, so onPayOutMethodsLoaded can preselect the
        // requested tab.
        selectedTab = getIntent().getIntExtra("position", 0);
        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this::onRecordsClick);

        multipleStatusView = mBinding.multipleStatusView;

        // Being offline only shows the retry layout; the two queries below are still issued.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        getPresenter().queryWithdrawLimit();
        getPresenter().queryWithdrawConfig();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) { //返回空
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // Type 1 carries an address string meant for the blockchain tab; other result types are
        // read but not applied.
        int type = bundle.getInt("result_type");
        if (type == 1) {
            String address = bundle.getString("result_string");
            int index;
            // The blockchain fragment is at index 1 when both tabs exist, and at index 0 when it is
            // the only tab. Otherwise the address is dropped.
            if (fragments.size() == 2) {
                index = 1;
            } else if (fragments.size() == 1 && fragments.get(0) instanceof BlockchainWithdrawFragment) {
                index = 0;
            } else {
                return;
            }
            ((BlockchainWithdrawFragment) fragments.get(index)).setAddress(address);
        } else {
            int id = bundle.getInt("result_type");
        }
    }

    @Override
    protected Toolbar setToolbar() {
        // 初始化toolbar/
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_withdraw) : getString(R.string.s_network_interruption));
        // The records label is blanked when offline, but the click listener set in initView stays
        // attached.
        mBinding.layoutToolbar.toolbarTvRight.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_funding_records) : "");
        mBinding.layoutToolbar.toolbarTvRight.setTextColor(getResources().getColor(R.color.C1));
        mBinding.layoutToolbar.toolbarTvRight.setTextSize(14f);
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);

        return mBinding.layoutToolbar.toolbar;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
