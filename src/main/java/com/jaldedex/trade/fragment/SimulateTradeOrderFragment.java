/*
 * Demo-account counterpart of the live trade orders screen. It finds its views by id instead of
 * through data binding, loads the balance with loadBalance, and builds three TradeFragment tabs
 * with a true flag on the first logged-in visit. It has no date filter or collapsing toolbar.
 * currentPosition, set by the pager and tab listeners, decides which tab onRefresh reloads;
 * selectTab moves it and makes child tabs visible.
 */
package com.jaldedex.trade.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.presenter.UserBalancePresenter;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.mvp.entity.UserBalanceEntity;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.common.widget.tablayout.SlidingTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RequiresPresenter(UserBalancePresenter.class)
public class SimulateTradeOrderFragment extends DataBindingFragment<UserBalancePresenter, ViewDataBinding> implements OnRefreshListener  {

    /**
     * These views are assigned in initViewCreated and stay null before it runs.
     */
    private SmartRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private TextView profitLossText;
    private TextView balanceText;
    private TextView networthText;
    private TextView amountText;
    private TextView alreadyAmountText;
    private TextView rateText;
    private ImageView warningIcon;
    private TextView rateTitleText;

    /**
     * Empty until the first logged-in onSupportVisible; the emptiness of titles marks whether the
     * tabs are built.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter2 pagerAdapter;
    private int currentPosition;

    public static SimulateTradeOrderFragment newInstance() {
        return new SimulateTradeOrderFragment();
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showLoading();
    }

    /**
     * Same rules as the live screen: the status view shows content first, and the fields are
     * filled only for status "1" with a non-empty margin. Warning values other than "1" and "0"
     * leave the colours unchanged.
     */
    public void showBalance(UserBalanceEntity data) {
        statusView.showContent();
        if (data == null || data.getData() == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            return;
        }
        UserBalanceEntity.Data _data = data.getData();
        if (TextUtils.isEmpty(_data.getMargin())) {
            return;
        }
        profitLossText.setText(_data.getDynamicprofit());
        balanceText.setText(_data.getBalance());
        networthText.setText(_data.getEquity());
        amountText.setText(_data.getFreeMargin());
        alreadyAmountText.setText(_data.getMargin());
        rateText.setText(_data.getMarginrate());
        //预警=1 未预警=0
        if ("1".equals(_data.getWarning())) {
            //预警
            warningIcon.setVisibility(View.VISIBLE);
            rateText.setTextColor(getAppColor(R.color.C18));
            rateTitleText.setTextColor(getAppColor(R.color.C18));
        } else if ("0".equals(_data.getWarning())) {
            //未预警
            warningIcon.setVisibility(View.GONE);
            rateText.setTextColor(getAppColor(R.color.white));
            rateTitleText.setTextColor(getAppColor(R.color.white_50));
        }
    }

    /**
     * Returns before initViewCreated has run. It reruns onSupportVisible, selects the tab, then
     * marks the chosen child visible and also any other child that reports it is not yet
     * initialised, so unloaded tabs load once.
     */
    public void selectTab(int tabPosition) {
        if (tabLayout == null) {
            return;
        }
        onSupportVisible();
        currentPosition = tabPosition;
        tabLayout.setCurrentTab(currentPosition);
        for (int i = 0; i < fragments.size(); i++) {
            TradeFragment simpleSupportFragment = (TradeFragment) fragments.get(i);
            if (i == tabPosition) {
                simpleSupportFragment.onSupportVisible();
            } else {
                if (!simpleSupportFragment.isInited()) {
                    simpleSupportFragment.onSupportVisible();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulate_trade_order;
    }

    /**
     * Returning false means no binding is used, which is why every view is found by id below.
     */
    @Override
    protected boolean isHasBinding() {
        return false;
    }


    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tab);

        profitLossText = view.findViewById(R.id.profit_loss_tv);
        balanceText = view.findViewById(R.id.balance_tv);
        networthText = view.findViewById(R.id.networth_tv);
        amountText = view.findViewById(R.id.amount_tv);
        alreadyAmountText = view.findViewById(R.id.already_amount_tv);
        rateText = view.findViewById(R.id.rate_tv);
        warningIcon = view.findViewById(R.id.warn_iv);
        rateTitleText = view.findViewById(R.id.rate_title_tv);

        //错误状态页
        statusView = view.findViewById(R.id.multiple_status_view);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Reloads only the selected tab and closes the spinner after a fixed 1500 ms.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (fragments.isEmpty()) {
            return;
        }
        TradeFragment tradeFragment = (TradeFragment) fragments.get(currentPosition);
        if (null == tradeFragment) {
            return;
        }
        if (currentPosition > fragments.size() - 1) {
            return;
        }
        tradeFragment.refreshData();
        new Handler().postDelayed(() -> refreshLayout.finishRefresh(), 1500);
    }

    @Override
    public void onStop() {
        // Both leaving paths call the presenter's stop with the same argument, which differs from
        // the live screen's.
        getPresenter().stop(147);
        super.onStop();

    }

    @Override
    public void onSupportInvisible() {
        getPresenter().stop(147);
        super.onSupportInvisible();
    }

    /**
     * Called on every visit, so a logged-in user gets a balance reload each time.
     */
    @Override
    public void onSupportVisible() {
        //模拟账户(演示账号)，只有登录后才能成拉取接口
        if (UserSession.isLoggedIn()) {
            getPresenter().loadBalance();
            refreshLayout.setVisibility(View.VISIBLE);
            if (titles.isEmpty()) {
                titles.addAll(Arrays.asList(getString(R.string.s_my_trade_tab_title).split(",")));
                // The true flag is what separates these tabs from the live screen's, which pass
                // false.
                fragments.add(TradeFragment.newInstance(0, true));
                fragments.add(TradeFragment.newInstance(1, true));
                fragments.add(TradeFragment.newInstance(2, true));
                pagerAdapter = new TabPagerAdapter2(getChildFragmentManager(), fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
                viewPager.setCurrentItem(currentPosition);
                // A limit of 3 pages on each side is more than two neighbours need, so all three
                // pages stay alive.
                viewPager.setOffscreenPageLimit(3);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // A tab click only moves the pager; nothing is reloaded or filtered here.
                        currentPosition = position;
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            }
        } else {
            // Logged out: the tabs and header are hidden, and no login panel is shown on this
            // screen.
            refreshLayout.setVisibility(View.GONE);
        }
        // Runs for logged-in and logged-out users alike. It shows the no-network layout and wires
        // retry to onRetry through the inherited click listener.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
