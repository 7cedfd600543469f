/*
 * Shows the live account's trade orders: a balance summary in a collapsing app bar above three
 * TradeFragment tabs in a ViewPager. Each time the fragment becomes visible, a logged-in user gets
 * a balance load from the presenter and, on the first such visit, the tabs are built; a logged-out
 * user sees a login and register panel instead. showBalance fills the header from a
 * UserBalanceEntity. The date range picked in TradeFilterActivity is kept in startTime and endTime
 * and handed to the selected tab on a filter result, a tab click, selectTab and the
 * "tag_switch_order" bus event. currentPosition is shared by the pager, tab, bus and refresh code,
 * and scrolling the app bar fades in a white toolbar.
 */
package com.jaldedex.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentRealTradeOrderBinding;
import com.jaldedex.trade.presenter.UserBalancePresenter2;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.mvp.entity.UserBalanceEntity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.RegisterActivity;
import com.jaldedex.trade.mvp.ui.activity.TradeFilterActivity;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.rxbus.RxBus;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.header.ClassicsHeader;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RequiresPresenter(UserBalancePresenter2.class)
public class RealTradeOrderFragment extends DataBindingFragment<UserBalancePresenter2, FragmentRealTradeOrderBinding> {

    /**
     * Request code for the filter screen; onActivityResult only acts on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_FILTER = 10000;

    /**
     * Three stages of the app bar collapse, tracked so toolbar visibility is changed only when the
     * stage changes, not on every scroll pixel.
     */
    enum AppBarState {
        /**
         * 展开的
         */
        EXPANDED,
        /**
         * 中间的
         */
        INTERNEDIATE,
        /**
         * 收缩的
         */
        COLLAPSED
    }


    /**
     * A second reference to the same status view that initViewCreated assigns to statusView; the
     * logged-out branch of onSupportVisible uses it for bar padding.
     */
    private MultipleStatusView statusView2;

    /**
     * Filled only on the first logged-in onSupportVisible; an empty titles list is the sign that
     * the tabs have not been built yet.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Index into fragments of the selected tab, starting at 0; the page, tab and bus listeners all
     * write it.
     */
    private int currentPosition;
    /**
     * Empty until a filter result arrives. getStringExtra returns null when the extra is absent,
     * so after a result these can be null. They are passed unchanged to filterByDate and back to
     * the filter screen.
     */
    private String startTime = "";
    private String endTime = "";
    //查询类型
    private int checkTimePosition = 0;

    //顶部栏的颜色直接以颜色的方式来做
    private AppBarState appBarState = AppBarState.EXPANDED;
    /**
     * Toolbar height without the status bar, converted from 44dp once when the field is
     * initialised.
     */
    private final int toolbarHeight = DensityUtil.dp2px(44);
    /**
     * Last offset handled by onAppBarOffsetChanged. Starting at 0 means the first callback at
     * offset 0 is skipped, which matches the initial EXPANDED state.
     */
    private int lastOffset = 0;

    public static RealTradeOrderFragment newInstance() {
        return new RealTradeOrderFragment();
    }


    /**
     * With no network, only a toast is shown and the current error view stays; otherwise the
     * status view switches to loading.
     */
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
     * Keeps the red, green and blue channels and scales only alpha by radio. For example, white
     * (alpha 255) with radio 0.25 gives alpha (int) 63.75 = 63.
     */
    public int blendColorAlpha(int color, float radio) {
        int blendedRed = Color.red(color);
        int blendedGreen = Color.green(color);
        int blendedBlue = Color.blue(color);
        int blendedAlpha = (int) (Color.alpha(color) * radio);
        return Color.argb(blendedAlpha, blendedRed, blendedGreen, blendedBlue);
    }

    /**
     * Lays the header out under a transparent status bar, wires the login, register, refresh and
     * filter clicks, and subscribes to the two bus events.
     */
    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        statusView2 = statusView = binding.multipleStatusView;
        StatusBarUtil.setLightMode(activity);
        StatusBarUtil.setColor(activity, getAppColor(R.color.transparent), 0);
        // The status bar height is added to the refresh header, toolbar and profit title so they
        // are not drawn under the transparent bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        //设置刷新头的上margin
        ClassicsHeader refreshHeader = (ClassicsHeader) binding.refreshLayout.getRefreshHeader();
        // With no refresh header set, the margin adjustment is skipped.
        if (refreshHeader != null) {
            SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) refreshHeader.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            refreshHeader.setLayoutParams(layoutParams);
        }

        //设置占位的View的高度
        CollapsingToolbarLayout.LayoutParams placholderLayoutParams = (CollapsingToolbarLayout.LayoutParams) binding.toolbar.getLayoutParams();
        // The toolbar spans the status bar plus 44dp. For example, at density 3 that is 132 px
        // plus a 72 px status bar, giving 204 px.
        placholderLayoutParams.height = toolbarHeight + statusBarHeight;
        binding.toolbar.setLayoutParams(placholderLayoutParams);

        //状态栏的高度加上
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0);

        ConstraintLayout.LayoutParams profitTitleParams = (ConstraintLayout.LayoutParams) binding.profitTitleTv.getLayoutParams();
        profitTitleParams.topMargin = statusBarHeight + DensityUtil.dp2px(10);
        binding.profitTitleTv.setLayoutParams(profitTitleParams);

        TextView loginTv = binding.nologinView.findViewById(R.id.login_tv);
        // Html.fromHtml renders the markup inside the string resource so the text can be styled.
        loginTv.setText(Html.fromHtml(getString(R.string.s_have_account_go_login)));
        loginTv.setOnClickListener(this::onLoginClick);
        binding.nologinView.findViewById(R.id.free_register_sb).setOnClickListener(this::onRegisterClick);


        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        // Pull to refresh reloads only the selected tab; load more stays off.
        binding.refreshLayout.setOnRefreshListener(this::refreshCurrentFragment);
        binding.filterTv.setOnClickListener(new ClickProxy(this::onFilterClick));
        // Two filter buttons, one in the expanded header and one in the toolbar, open the same
        // filter screen.
        binding.barFilterTv.setOnClickListener(new ClickProxy(this::onFilterTopClick));

        // The cast fixes which listener interface the method reference implements.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        //重置过滤条件
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                // The "reset_order_filter" event only resets both labels to the unfiltered text;
                // startTime, endTime and checkTimePosition keep their values.
                if (TextUtils.equals("reset_order_filter", s)) {
                    binding.barFilterTv.setText(getString(R.string.s_filter));
                    binding.filterTv.setText(getString(R.string.s_filter));
                }
            }
        });

        // Expects the tabs to exist already, because the index is looked up in fragments. The tab,
        // the pager and the selected tab's date filter are all moved to the posted index.
        RxBus.getDefault().subscribe(this, "tag_switch_order", new RxBus.Callback<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                currentPosition = integer;
                binding.tab.setCurrentTab(integer);
                binding.viewpager.setCurrentItem(integer);
                ((TradeFragment) fragments.get(currentPosition)).filterByDate(startTime, endTime);
            }
        });
    }

    private void onLoginClick(View view) {
        LoginActivity.start(activity);
    }

    private void onRegisterClick(View view) {
        RegisterActivity.start(activity);
    }

    /**
     * Asks the selected tab to reload, then closes the refresh spinner after a fixed 1500 ms,
     * whether or not the data has arrived.
     */
    private void refreshCurrentFragment(RefreshLayout refreshLayout) {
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

    private void onFilterClick(View view) {
        // 筛选
        Intent intent = new Intent(activity, TradeFilterActivity.class);
        // "starTime" is the key that onActivityResult reads back, so both sides must keep this
        // spelling.
        intent.putExtra("starTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("checkTimePosition", checkTimePosition);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
        // The filter screen slides in from the bottom.
        getmContext().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_silent);
    }

    private void onFilterTopClick(View view) {
        // 筛选
        Intent intent = new Intent(activity, TradeFilterActivity.class);
        intent.putExtra("starTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("checkTimePosition", checkTimePosition);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
        getmContext().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_silent);
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses, so
     * value runs from 0 up to 1. For example, a scroll range of 400 and an offset of -100 gives
     * 0.25: the stage becomes intermediate, the toolbar shows, and its background is white at
     * alpha 63.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //先屏蔽掉重复的逻辑
        if (lastOffset == verticalOffset) {
            return;
        }
        lastOffset = verticalOffset;
        //根据偏移量计算透行度
        float value = Math.abs(verticalOffset * 1f) / (appBarLayout.getTotalScrollRange());
        // At offset 0 the toolbar is hidden and its background is left as it was.
        if (verticalOffset == 0) {
            //展开
            if (appBarState != AppBarState.EXPANDED) {
                appBarState = AppBarState.EXPANDED;
                binding.toolbar.setVisibility(View.GONE);
            }
        } else {
            // Below 20% collapse the toolbar is still hidden, so it appears only once the bar has
            // moved noticeably.
            if (value < 0.2f) {
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    binding.toolbar.setVisibility(View.GONE);
                }
            } else if (value < 1f) {
                if (appBarState != AppBarState.INTERNEDIATE) {
                    appBarState = AppBarState.INTERNEDIATE;
                    //标题栏要显示
                    binding.toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                //收缩了
                if (appBarState != AppBarState.COLLAPSED) {
                    appBarState = AppBarState.COLLAPSED;
                    binding.toolbar.setVisibility(View.VISIBLE);
                }
            }
            // The background alpha is updated on every new offset, even when the stage is
            // unchanged.
            int color = blendColorAlpha(Color.WHITE, value);
            binding.toolbar.setBackgroundColor(color);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results leave the filter untouched.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                startTime = data.getStringExtra("starTime");
                endTime = data.getStringExtra("endTime");
                // The option index comes back under "checkedPosition", not the "checkTimePosition"
                // key it was sent with, and defaults to 0 when absent.
                checkTimePosition = data.getIntExtra("checkedPosition", 0);
                ((TradeFragment) fragments.get(currentPosition)).filterByDate(startTime, endTime);
                // Option 0 shows the plain filter label; any other option shows the "already
                // filtered" label on both buttons.
                if (checkTimePosition == 0) {
                    binding.filterTv.setText(getString(R.string.s_filter));
                    binding.barFilterTv.setText(getString(R.string.s_filter));
                } else {
                    binding.filterTv.setText(getString(R.string.s_already_filter));
                    binding.barFilterTv.setText(getString(R.string.s_already_filter));
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen, whether by stop or by becoming invisible, calls the presenter's stop
        // with the same argument.
        getPresenter().stop(146);
        super.onStop();
    }

    @Override
    public void onSupportInvisible() {
        getPresenter().stop(146);
        super.onSupportInvisible();
    }

    /**
     * Runs each time the fragment becomes visible, so the balance is reloaded on every visit by a
     * logged-in user.
     */
    @Override
    public void onSupportVisible() {
        //实盘账户。只有在登录的情况下才去拉取账户信息
        if (UserSession.isLoggedIn()) {
            getPresenter().loadUserBalance();
            binding.nologinView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            if (titles.isEmpty()) {
                // Tab titles come from one comma-separated string resource. The adapter receives
                // these titles together with the three fragments below, created with indices 0 to
                // 2 and a false flag; the simulated screen passes true.
                titles.addAll(Arrays.asList(getString(R.string.s_my_trade_tab_title).split(",")));
                fragments.add(TradeFragment.newInstance(0, false));
                fragments.add(TradeFragment.newInstance(1, false));
                fragments.add(TradeFragment.newInstance(2, false));
                TabPagerAdapter2 adapter = new TabPagerAdapter2(getChildFragmentManager(), fragments, titles);
                binding.viewpager.setAdapter(adapter);
                binding.tab.setViewPager(binding.viewpager);
                binding.viewpager.setCurrentItem(currentPosition);
                // A limit of 2 pages on each side keeps all three tab pages alive.
                binding.viewpager.setOffscreenPageLimit(2);
                binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A swipe records the new tab but does not reapply the date filter; a tab
                        // click does.
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                binding.tab.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        currentPosition = position;
                        binding.viewpager.setCurrentItem(currentPosition);
                        ((TradeFragment) fragments.get(currentPosition)).filterByDate(startTime, endTime);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                // Every child tab, not just the visible one, is told it is visible, so all three
                // load. The else branch does the same on later visits.
                if (fragments != null && !fragments.isEmpty()) {
                    for (int i = 0; i < fragments.size(); i++) {
                        TradeFragment tradeFragment = (TradeFragment) fragments.get(i);
                        if (null != tradeFragment) {
                            tradeFragment.onSupportVisible();
                        }
                    }
                }
            } else {
                if (fragments != null && !fragments.isEmpty()) {
                    for (int i = 0; i < fragments.size(); i++) {
                        TradeFragment tradeFragment = (TradeFragment) fragments.get(i);
                        if (null != tradeFragment) {
                            tradeFragment.onSupportVisible();
                        }
                    }
                }
            }
        } else {
            // Logged out: the status bar padding is reset, the bar is made translucent, and only
            // the login panel shows.
            StatusBarUtil.setBarPadding0(statusView2);
            StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
            binding.nologinView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
        // Runs for both logged-in and logged-out users. It replaces the content with the
        // no-network layout, and the retry click reaches onRetry through the inherited click
        // listener.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The status view is switched to content first, even when the data is then ignored. The header
     * is filled only when status is "1" and margin is non-empty.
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
        binding.profitTv.setText(_data.getDynamicprofit());
        binding.creditTv.setText(_data.getCredit());
        binding.balanceTv.setText(_data.getBalance());
        binding.networthTv.setText(_data.getEquity());
        binding.amountTv.setText(_data.getFreeMargin());
        binding.alreadyAmountTv.setText(_data.getMargin());
        binding.rateTv.setText(_data.getMarginrate());
        //预警=1 未预警=0
        if ("1".equals(_data.getWarning())) {
            //预警
            binding.warnIv.setVisibility(View.VISIBLE);
            binding.rateTv.setTextColor(getAppColor(R.color.C18));
            binding.rateTitleTv.setTextColor(getAppColor(R.color.C18));
        } else if ("0".equals(_data.getWarning())) {
            //未预警
            binding.warnIv.setVisibility(View.GONE);
            binding.rateTv.setTextColor(getAppColor(R.color.white));
            binding.rateTitleTv.setTextColor(getAppColor(R.color.white_50));
        }
    }

    /**
     * Does nothing until the tabs have been built. It then reruns onSupportVisible, which reloads
     * the balance and all tabs, selects the tab and applies the current date filter to it.
     */
    public void selectTab(int tabPosition) {
        if (binding.tab == null) {
            return;
        }
        if (fragments.isEmpty()) {
            return;
        }
        onSupportVisible();
        currentPosition = tabPosition;
        binding.tab.setCurrentTab(currentPosition);
        ((TradeFragment) fragments.get(currentPosition)).filterByDate(startTime, endTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_trade_order;
    }
}
