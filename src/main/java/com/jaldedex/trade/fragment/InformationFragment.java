/*
 * Hosts five child pages in a tabbed view pager below an auto-playing banner and a VIP strategy
 * strip, and runs one pull-to-refresh for all of them. A pull reloads the strip through
 * MasterAccountPresenter and broadcasts "rxbus_code_explore_refresh" on RxBus. The child whose
 * index equals tabPosition stops the spinner by posting "rxbus_code_explore_refresh_done"; if it
 * has not answered within five seconds, a timer stops the spinner instead. dataReady records
 * whether such a broadcast refresh is in flight, so a second pull during one only closes the
 * spinner. Entry views and banner pages open their activities or web pages through ClickProxy
 * listeners.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.adapter.BannerResourceBinder;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentInformationBinding;
import com.jaldedex.trade.presenter.MasterAccountPresenter;
import com.jaldedex.trade.mvp.entity.TradeStrategySummaryEntity;
import com.jaldedex.trade.mvp.ui.activity.HuanhaiCollegeActivity;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.mvp.ui.activity.MorningDealActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.mvp.ui.tencentx5.X5WebViewActivity;
import com.jaldedex.trade.session.UpdateManager;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.bannerview.BannerViewPager;
import com.module.base.fragment.BaseFragment;
import com.module.common.rxbus.RxBus;
import com.module.common.util.StatusBarUtil;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.constant.RefreshState;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//资讯界面
@RequiresPresenter(MasterAccountPresenter.class)
public class InformationFragment extends BaseFragment<MasterAccountPresenter, FragmentInformationBinding> implements OnRefreshLoadMoreListener {
    /**
     * Child pages in tab order; the position passed to each newInstance equals its tab index, and
     * the refresh-done handler compares that index with tabPosition.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter2 pagerAdapter;
    private BannerViewPager<Integer, BannerResourceBinder> bannerViewPager;
    /**
     * Updated by tab taps and selectTab; only a refresh-done event that carries this index stops
     * the spinner.
     */
    private int tabPosition = 0;   //当前选中的tab
    private boolean firstShow = true;   //是否是第一次显示
    /**
     * True while a broadcast refresh waits for the current tab's done event. It starts true so
     * that a pull before the initial load finishes does not broadcast. The done event, the timeout
     * or a lost network set it back to false.
     */
    private boolean dataReady = true;   //是否正在等待子页面数据

    //调整banner区域高度（按UI比例）
    private void adjustBannerHeight() {
        // The width is 0 before layout, so the code falls back to the screen width minus 32dp.
        int width = mBinding.vipRl.getWidth();
        if (width <= 0) {
            width = (int) (DensityUtil.getWidth(mContext) - DensityUtil.dp2px(32.0F));
        }
        if (width > 0) {
            // Height and text margin scale with the width at 67/343 and 79/343: a width of 686px
            // gives a height of 134px and a left margin of 158px.
            int height = width * 67 / 343;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.vipRl.getLayoutParams();
            params.height = height;
            mBinding.vipRl.setLayoutParams(params);

            //文字左边距
            int leftMargin = width * 79 / 343;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.vipTv.getLayoutParams();
            lp.leftMargin = leftMargin;
            mBinding.vipTv.setLayoutParams(lp);
        }
    }

    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    //初始化界面
    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        //设置沉浸式效果，使内容延伸到状态栏
        StatusBarUtil.setPaddingSmart(mContext, mBinding.layoutRoot);
        //子页面标题列表
        titles.add(getString(R.string.s_market_analysis));
        titles.add(getString(R.string.s_monographic_analysis));
        titles.add(getString(R.string.s_flash_news));
        titles.add(getString(R.string.s_latest_news));
        titles.add(getString(R.string.s_financial_calendar));
        //子页面列表
        fragments.add(MarketAnalysisFragment.newInstance(0));
        fragments.add(MonographicFragment.newInstance(1));
        fragments.add(NewsFlashFragment.newInstance(2));
        fragments.add(NewsFragment.newInstance(3));
        fragments.add(EconomicCalendarFragment.newInstance(4));
        pagerAdapter = new TabPagerAdapter2(getChildFragmentManager(), fragments, titles);
        // The offscreen limit equals the page count, so the pager keeps every child page once it
        // has been created.
        mBinding.viewpager.setOffscreenPageLimit(titles.size());    //设置缓存页面数（全部缓存）
        mBinding.viewpager.setAdapter(pagerAdapter);
        mBinding.tab.setViewPager(mBinding.viewpager);
        mBinding.viewpager.setCurrentItem(0);
        // Tab taps update tabPosition so that later refresh-done events are matched against the
        // tab now shown.
        mBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //调整VIP banner宽高比
        mBinding.vipRl.post(() -> adjustBannerHeight());

        // Only pull-to-refresh is used; load-more is off, so onLoadMore has nothing to do.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        //设置点击事件
        mBinding.menuLl.setOnClickListener(new ClickProxy(v -> onSchoolClick(v)));
        mBinding.tvMeetingroom.setOnClickListener(new ClickProxy(v -> onMeetingRoomClick(v)));
        mBinding.tvMorningdeal.setOnClickListener(new ClickProxy(v -> onMorningDealClick(v)));
        mBinding.vipSb.setOnClickListener(new ClickProxy(v -> onTradingStrategiesClick(v)));
        mBinding.tvBigV.setOnClickListener(new ClickProxy(v -> onBigVClick(v)));

        //banner
        bannerViewPager = (BannerViewPager<Integer, BannerResourceBinder>) view.findViewById(R.id.banner_view);
        // The banner rotates every 4000ms, loops, has 10dp corners and white indicators; a click
        // passes the page position to onBannerClick.
        bannerViewPager.setInterval(4000)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setPageStyle(0)
                .setRoundCorner(DensityUtil.dp2px(10.0F))
                .setIndicatorGravity(0)
                .setIndicatorStyle(4)
                .setPageStyle(0)
                .setIndicatorSlideMode(0)
                .setScrollDuration(1000)
                .setIndicatorColor(getAppColor(R.color.white_50), getAppColor(R.color.white))
                .setIndicatorWidth(DensityUtil.dp2px(4.0F), DensityUtil.dp2px(10.0F))
                .setIndicatorGap(DensityUtil.dp2px(3.0F))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(5.0F))
                .setHolderCreator(BannerResourceBinder::new).setOnPageClickListener((i) -> onBannerClick(i));
        // Two local images whose order must match onBannerClick: position 0 opens
        // HuanhaiCollegeActivity and any other position opens the meeting room.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.conference_room_live_room);
        list.add(R.mipmap.remittance_room_cover_small);
        bannerViewPager.create(list);

        // The Integer payload is the index of the child that finished loading; events from other
        // tabs are ignored.
        RxBus.getDefault().subscribe(this, "rxbus_code_explore_refresh_done", new RxBus.Callback<Integer>() {
            @Override
            public void onEvent(Integer tabIndex) {
                if (tabIndex == tabPosition) {
                    //记录数据已渲染完毕
                    if (mBinding.refreshLayout.getState() == RefreshState.Refreshing) {
                        mBinding.refreshLayout.finishRefresh();
                    }
                    dataReady = false;
                    LoadingUtil.hideLoadingDialog();
                }
            }
        });
        // Without a network, dataReady is cleared so that the next pull broadcasts a refresh
        // instead of only closing the spinner.
        if (!NetWorkUtils.isNetWorkAvailable()) {   //无网络
            dataReady = false;
        }
        // Loads the summary whose title showTradeStrategy puts into the VIP strip.
        getPresenter().loadTradeStrategySummary();
    }

    //入口点击事件
    private void onSchoolClick(View view) {
        // Web entries append the user's parameters to their URL through WebUrls before opening it.
        X5WebViewActivity.start(mContext, WebUrls.appendUserParams(WebUrls.schoolUrl), "");
    }

    private void onMeetingRoomClick(View view) {
        MeetingRoomActivity.start(getmContext(), true);
    }

    private void onMorningDealClick(View view) {
        MorningDealActivity.start(getmContext());
    }

    private void onTradingStrategiesClick(View view) {
        WebActivity.startWebActivity(mContext, WebUrls.appendUserParams(WebUrls.tradingStrategiesUrl), "");
    }

    private void onBigVClick(View view) {
        WebActivity.startWebActivity(mContext, WebUrls.appendUserParams(WebUrls.bigVUrl), "");
    }

    private void onBannerClick(int position) {
        //根据banner位置打开对应页面
        if (position == 0) {
            HuanhaiCollegeActivity.start(getmContext(), true);
        } else {
            MeetingRoomActivity.start(getmContext(), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    //显示交易策略信息
    public void showTradeStrategy(TradeStrategySummaryEntity entity) {
        // A missing reply, a status other than "1" or missing data leaves the previous title in
        // place.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        if (null == entity.getData()) {
            return;
        }
        TradeStrategySummaryEntity.Data data = entity.getData();
        mBinding.vipTv.setText(data.getTitle());
    }

    /**
     * Moves the pager and the tab strip together and records tabPosition so that refresh-done
     * events match the new tab.
     */
    public void selectTab(int position) {
        tabPosition = position;
        mBinding.viewpager.setCurrentItem(position);
        mBinding.tab.setCurrentTab(position);
    }

    //通知子页面刷新
    public void refreshSelectedTab() {
        // Broadcasts the same refresh as onRefresh, but changes neither dataReady nor the spinner
        // timeout.
        RxBus.getDefault().post("rxbus_code_explore_refresh");
    }

    public void finishRefreshing() {
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The strip is reloaded on every pull, even when the children are not asked to refresh.
        getPresenter().loadTradeStrategySummary();       //刷新VIP横幅信息
        // While a refresh is already in flight, the pull only closes this spinner; the earlier
        // broadcast's done event or its timer resets dataReady.
        if (dataReady) {
            mBinding.refreshLayout.finishRefresh();
        } else {
            //通知资讯刷新子页面
            dataReady = true;
            RxBus.getDefault().post("rxbus_code_explore_refresh");
            // Observable.timer emits on RxJava's computation scheduler, so the UI work is posted
            // to the refresh layout. If the spinner is still running after 5 seconds, it is closed
            // and dataReady is cleared so that the next pull broadcasts again.
            Observable.timer(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Long aLong) {
                    //判断是否超过5秒新闻数据未刷新完成
                    mBinding.refreshLayout.post(() -> {
                        if (mBinding.refreshLayout.getState() == RefreshState.Refreshing) {   //还在刷新
                            mBinding.refreshLayout.finishRefresh();
                            dataReady = false;
                            LoadingUtil.hideLoadingDialog();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Banner auto-play stops while the fragment is hidden and restarts in onSupportVisible.
        if (bannerViewPager != null) {
            bannerViewPager.stopLoop();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Checked again on each show, so a connection lost while the page was hidden lets the next
        // pull broadcast.
        if (!NetWorkUtils.isNetWorkAvailable()) {   //无网络
            dataReady = false;
        }
        //强制升级时检查更新
        if (UpdateManager.getInstance().forced) {
            UpdateManager.getInstance().checkUpdate(mContext);
        }
        if (firstShow) {
            firstShow = false;
        }
        if (bannerViewPager != null) {
            bannerViewPager.startLoop();
        }
    }

    //收起顶部标题栏
    public void collapseAppBar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mBinding.appbar.getLayoutParams();
        // Collapses the app bar with animation only when it uses AppBarLayout.Behavior; otherwise
        // nothing happens.
        if (params.getBehavior() instanceof AppBarLayout.Behavior) {
            mBinding.appbar.setExpanded(false, true);
        }
    }

}
