/*
 * Base for list screens that wrap a RecyclerView in a pull-to-refresh layout. When the view is
 * created, subclasses supply the refresh layout, the list and the adapter, and this class wires up
 * the header, footer, layout manager, divider and the loading, empty and error views. Refresh and
 * load-more gestures come back to onRefresh and onLoadMore. These check the network first, then
 * wait delayMillis, close the spinner and call the onRefreshStart or onLoadingMoreStart hook where
 * subclasses fetch data. mCurrentPage and mAdapter are shared with subclasses, and the error
 * helpers swap the adapter's empty view when a request fails.
 */
package com.module.base.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;
import com.module.base.presenter.BaseFragmentPresenter;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.util.network.NetworkUtils;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.constant.SpinnerStyle;
import com.module.common.widget.refreshlayout.footer.ClassicsFooter;
import com.module.common.widget.refreshlayout.header.ClassicsHeader;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 带下拉刷新和上拉加载的列表Fragment，列表类的Fragment都可以继承这个类
 */

public abstract class BaseRecyclerFragment<P extends BaseFragmentPresenter, V extends ViewDataBinding> extends BaseFragment<P, V> implements OnRefreshLoadMoreListener {
    //常数项
    protected static final String REFRESH = "REFRESH";
    public static final int PAGE_SIZE = 10;
    //加载模式
    public static final int LOAD_MODE_DEFAULT = 1;
    public static final int LOAD_MODE_UP_DRAG = 2;
    public static final int LOAD_MODE_CACHE = 3;
    //状态常量
    // 0：正常列表 1：下拉刷新或者搜索 2：下拉加载更多
    public static final int STATE_NONE = 0;
    /**
     * STATE_REFRESHING and STATE_PRESSING are the modes that onRefresh and onLoadMore pass to
     * onNetworkInvalid when offline.
     */
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_PRESSING = 2;
    public static final int STATE_CACHE_LOADING = 3;
    //变量
    public int mCurrentPage = 1;
    /**
     * Delay in milliseconds before a refresh or load-more gesture closes its spinner and hands off
     * to the subclass hook.
     */
    public int delayMillis = 500;
    /**
     * Written into the instance-state bundle under the REFRESH key.
     */
    public int mState = 0;

    public ClassicsHeader mClassicsHeader;
    public ClassicsFooter mClassicsFooter;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Kept across view recreation: initViewCreated builds a new adapter only while this is still
     * null.
     */
    public BaseQuickAdapter mAdapter;
    /**
     * Inflated in initViewCreated; errorView is the one set as the adapter's empty view on
     * failures.
     */
    public View loadingView;
    public View notDataView;
    public View errorView;

    /**
     * 刷新Layout
     *
     * @param view
     * @return
     */
    public abstract SmartRefreshLayout getmRefreshLayout(View view);

    /**
     * 列表
     *
     * @param view
     * @return
     */
    public abstract RecyclerView getmRecyclerView(View view);

    /**
     * adapter
     *
     * @return
     */
    protected abstract BaseQuickAdapter setUpAdapter();

    /**
     * 数据初始化后是否需要马上刷新
     *
     * @return 默认需要
     */
    protected boolean getDataRefresh() {
        // When true, the first load waits for initLazyInitView; when false, it runs at the end of
        // initViewCreated.
        return true;
    }

    /**
     * 是否自带刷新
     *
     * @return
     */
    protected boolean getRefresh() {
        // Passed to setEnableRefresh in initViewCreated, so pull-to-refresh stays off unless a
        // subclass overrides this.
        return false;
    }

    /**
     * 是否自带加载
     *
     * @return
     */
    protected boolean getLoadMore() {
        // Passed to setEnableLoadMore, so pull-up loading stays off unless a subclass overrides
        // this.
        return false;
    }

    /**
     * 是否自动刷新
     *
     * @return 默认不需要
     */
    protected boolean getAutoRefresh() {
        // Chooses between mRefreshLayout.autoRefresh and calling onRefresh directly for the first
        // load.
        return false;
    }

    /**
     * 返回分割线颜色
     *
     * @return
     */
    protected int getDividerColor() {
        return getAppColor(R.color.transparent);
    }

    /**
     * 返回分割线大小
     *
     * @return
     */
    protected int getDividerSize() {
        return getDimensionPixelSize(R.dimen.d0_dip);
    }

    /**
     * 返回布局管理
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        //默认单列
        return new LinearLayoutManager(mContext);
    }

    public View getLoadingView(View v) {
        // Inflates against the list's parent for layout params without attaching to it, so
        // mRecyclerView must already be assigned.
        return mContext.getLayoutInflater().inflate(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    public View getNotDataView(View v) {
        return mContext.getLayoutInflater().inflate(R.layout.loading_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    public View getErrorView(View v) {
        return mContext.getLayoutInflater().inflate(R.layout.loading_error_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_layout;
    }

    @Override
    protected void initSaveInstanceState(@NonNull Bundle outState) {
        super.initSaveInstanceState(outState);
        // Stores mState so a restored fragment can read it back under the same key.
        outState.putInt(REFRESH, mState);
    }

    @Override
    protected void initLazyInitView(Bundle savedInstanceState) {
        super.initLazyInitView(savedInstanceState);
        //如果需要切换后刷新
        if (getDataRefresh()) {
            //自动刷新
            if (getAutoRefresh()) {
                mRefreshLayout.autoRefresh();
            } else {
                //正常刷新
                onRefresh(mRefreshLayout);
            }
        }
    }

    @Override
    protected void initViewCreated(final View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // Looked up in each new view, so a view recreated from the back stack is set up below.
        mRefreshLayout = getmRefreshLayout(view);
        mRecyclerView = getmRecyclerView(view);

        // These casts require the supplied layout to carry a ClassicsHeader and a ClassicsFooter;
        // any other header or footer type throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsFooter = (ClassicsFooter) mRefreshLayout.getRefreshFooter();
        // Must follow getmRecyclerView, because these inflaters read mRecyclerView's parent.
        loadingView = getLoadingView(view);
        notDataView = getNotDataView(view);
        errorView = getErrorView(view);

        //一周的毫秒数
        int timeRange = 7 * 24 * 3600000;
        //模拟上次更新时间，1周内随机
        Random random = new Random();
        int time = random.nextInt(timeRange);

        //设置 Header 的拉伸样式
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - time));
        // The header time text uses the pattern from the srl_header_update string, formatted in
        // the China locale.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(getString(R.string.srl_header_update), Locale.CHINA));

        //设置 是否启动自动加载
        mRefreshLayout.setEnableAutoLoadMore(true);

        //刷新事件以及滑动事件监听
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        //创建layoutManager（默认单列）
        layoutManager = getLayoutManager();

        //条目动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //是否固定高度
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        //分割线
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getDividerColor())
                .size(getDividerSize())
                .build());
        //状态获取适配器
        if (mAdapter == null) {
            // A reused adapter keeps its data and is only attached to the new RecyclerView.
            mAdapter = setUpAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.setHeaderFooterEmpty(true, true);
        //是否支持下拉刷新和上拉加载
        mRefreshLayout.setEnableRefresh(getRefresh());
        mRefreshLayout.setEnableLoadMore(getLoadMore());
        //如果不需要切换后刷新
        if (!getDataRefresh()) {
            //自动刷新
            if (getAutoRefresh()) {
                mRefreshLayout.autoRefresh();
            } else {
                //正常刷新
                onRefresh(mRefreshLayout);
            }
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        //判断网络状态
        if (!NetworkUtils.isConnected(mContext)) {
            // When offline, close the spinner at once and show the error state instead of waiting
            // delayMillis.
            mRefreshLayout.finishRefresh();
            onNetworkInvalid(STATE_REFRESHING);
            return;
        }
        // Posted on the layout view with delayMillis (500 ms by default), so the spinner stays
        // visible that long before onRefreshStart runs on the main thread.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
                onRefreshStart(refreshLayout);
            }
        }, delayMillis);

    }

    /**
     * Empty hook where subclasses start loading the first page.
     */
    public void onRefreshStart(@NonNull final RefreshLayout refreshLayout) {

    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        //判断网络状态
        if (!NetworkUtils.isConnected(mContext)) {
            // Offline load-more only closes the footer; onNetworkInvalid acts only on
            // STATE_REFRESHING, so the list is left as it is.
            mRefreshLayout.finishLoadMore();
            onNetworkInvalid(STATE_PRESSING);
            return;
        }
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时结束加载
                mRefreshLayout.finishLoadMore();
                onLoadingMoreStart(refreshLayout);
            }
        }, delayMillis);
    }

    /**
     * Empty hook where subclasses fetch the next page.
     */
    public void onLoadingMoreStart(RefreshLayout refreshLayout) {

    }

    /**
     * 网络异常状态
     *
     * @param mode
     */
    public void onNetworkInvalid(int mode) {
        // Only refresh failures change anything. With no adapter, null data or an empty list, the
        // page resets to 1 and errorView becomes the empty view (when an adapter exists). With,
        // say, 3 items already shown, it returns early and both the list and the page stay.
        if (mode == STATE_REFRESHING) {
            if (mAdapter == null) {
                mCurrentPage = 1;
                return;
            }
            if (mAdapter.getData() == null) {
                mCurrentPage = 1;
                mAdapter.setEmptyView(errorView);
                return;
            }
            if (mAdapter.getData().size() > 0) {
                return;
            }
            mCurrentPage = 1;
            mAdapter.setEmptyView(errorView);
        }
    }

    /**
     * 错误状态
     * 1、页面网络错误状态
     */
    public void onLoadErrorState() {
        // Unlike onNetworkInvalid, this leaves mCurrentPage alone, and a non-empty list is kept
        // unchanged.
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getData() == null) {
            mAdapter.setEmptyView(errorView);
            return;
        }
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(errorView);
            // With an empty list, errorView becomes the empty view and the data is then reset
            // through setNewData(null).
            mAdapter.setNewData(null);
        }
    }

    /**
     * 完成状态
     * 1、页面完成状态
     */
    public void onLoadFinishState(int state) {

    }
}
