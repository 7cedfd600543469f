/*
 * Base for list screens that combine a SmartRefreshLayout with a RecyclerView and a
 * BaseQuickAdapter. initView takes the two views from the subclass, sets up the classic header and
 * footer, layout manager, divider and adapter, turns refresh and load-more on or off through the
 * getters and then starts a first refresh. Pull-to-refresh and load-more first check the network:
 * offline they end the gesture and call onNetworkInvalid, online they end it after delayMillis and
 * call the onRefreshStart or onLoadingMoreStart hook, where the subclass loads its data. The
 * loading, empty and error views are inflated up front; here only the error view is used, as the
 * adapter's empty view when a refresh fails with nothing shown.
 */
package com.module.base.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.module.base.R;
import com.module.base.presenter.BaseActivityPresenter;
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
 * 类名称：BaseRecyclerActivity
 * 类描述：列表的Activity
 */
public abstract class BaseRecyclerActivity<P extends BaseActivityPresenter, V extends ViewDataBinding> extends BaseToolbarActivity<P, V> implements OnRefreshLoadMoreListener {

    /**
     * Bundle key under which onSave stores mState.
     */
    protected static final String REFRESH = "REFRESH";

    public static final int LOAD_MODE_DEFAULT = 0x001;
    /**
     * LOAD_MODE_UP_DRAG is 0x001 << 1 = 2, so the three load modes are 1, 2 and 3 and stay
     * distinct.
     */
    public static final int LOAD_MODE_UP_DRAG = LOAD_MODE_DEFAULT << 1;
    public static final int LOAD_MODE_CACHE = 0x003;
    public static final int PAGE_SIZE = 10;

    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_PRESSING = 2;
    //缓存模式
    public static final int STATE_CACHE_LOADING = 3;

    /**
     * Page counter for subclasses; onNetworkInvalid sets it back to 1 when a refresh fails with
     * nothing in the list.
     */
    public int mCurrentPage = 1;
    /**
     * Delay in milliseconds, 500 by default, before a refresh or load-more is finished and its
     * start hook runs.
     */
    public int delayMillis = 500;
    /**
     * Written by onSave under REFRESH; the STATE_ constants above are its possible values.
     */
    public int mState = STATE_NONE;

    public SmartRefreshLayout mRefreshLayout;
    public ClassicsHeader mClassicsHeader;//为了设置刷新头的文字
    public ClassicsFooter mClassicsFooter;//为了设置加载尾的文字

    public RecyclerView mRecyclerView;
    public BaseQuickAdapter mAdapter;
    public RecyclerView.LayoutManager layoutManager;

    public View loadingView;
    public View errorView;
    public View notDataView;

    /**
     * 获取 SmartRefreshLayout
     *
     * @return
     */
    public abstract SmartRefreshLayout getmRefreshLayout();

    /**
     * @return SmartRefreshLayout  recyclerView
     */
    public abstract RecyclerView getmRecyclerView();

    /**
     * 加载失败的图
     *
     * @return
     */
    public View getErrorView() {
        // Inflated against the RecyclerView's parent without attaching, so the view gets layout
        // params from that parent; mRecyclerView must already be set, which initView ensures
        // before calling this and the two methods below.
        return mContext.getLayoutInflater().inflate(R.layout.loading_error_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * @param type 它发生 网络错误的刷新时
     */
    public void onLoadErrorState(int type) {

    }

    /**
     * @param type 加载成功
     */
    public void onLoadFinishState(int type) {

    }

    /**
     * 加载View
     *
     * @return
     */
    public View getLoadingView() {
        return mContext.getLayoutInflater().inflate(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * 无数据View
     *
     * @return
     */
    public View getNotDataView() {
        return mContext.getLayoutInflater().inflate(R.layout.loading_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * @return 是否启用刷新
     */
    protected boolean getRefresh() {
        return false;
    }


    /**
     * @return 是否启用加载更多
     */
    protected boolean getLoadMore() {
        return false;
    }

    /**
     * @return 是否启用自动刷新
     */
    protected boolean getAutoRefresh() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only filled when still null, so a subclass may assign mRefreshLayout or mRecyclerView
        // itself before this runs.
        if (mRefreshLayout == null) {
            mRefreshLayout = getmRefreshLayout();
        }
        if (mRecyclerView == null) {
            mRecyclerView = getmRecyclerView();
        }
        // The casts require the refresh layout to carry a ClassicsHeader and a ClassicsFooter; any
        // other header or footer type throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsFooter = (ClassicsFooter) mRefreshLayout.getRefreshFooter();
        loadingView = getLoadingView();
        notDataView = getNotDataView();
        errorView = getErrorView();

        Random rand = new Random();
        int rand_int = rand.nextInt(604800000);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        // The shown last-update time is the current time minus a random amount below 604800000
        // milliseconds, picked once per initView.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - rand_int));
        ((ClassicsHeader) mRefreshLayout.getRefreshHeader()).setTimeFormat(new SimpleDateFormat(getString(R.string.srl_header_update), Locale.CHINA));
        // 设置 是否启动 底部加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        // This activity handles both gestures itself, through onRefresh and onLoadMore below.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        layoutManager = getLayoutManager();
        // 设置 recyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //如果固定大小 就设置为ture
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Divider color and size come from overridable getters; by default the color is
        // transparent and the size is the d0_dip dimension.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getDividerColor())
                .size(getDividerSize())
                .build());
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter = setUpAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
        // This runs on mAdapter in both branches, so setUpAdapter must not return null when no
        // adapter was assigned beforehand.
        mAdapter.setHeaderFooterEmpty(true, true);

        //是否启用刷新
        mRefreshLayout.setEnableRefresh(getRefresh());
        //是否启用加载
        mRefreshLayout.setEnableLoadMore(getLoadMore());

        // 自动刷新，否则直接开始刷新
        if (getAutoRefresh()) {
            mRefreshLayout.autoRefresh();
        } else {
            // Without auto-refresh, onRefresh is called directly, so the network check and the
            // delayed onRefreshStart still run once when the screen opens.
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * @return 获取分割线
     */
    protected int getDividerColor() {
        return getAppColor(R.color.transparent);
    }

    /***
     * @return 获取分割线大小
     */
    protected int getDividerSize() {
        int size = getDimensionPixelSize(R.dimen.d0_dip);
        return size;
    }

    /**
     * @return 默认 Manager 的类型
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }


    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // 如果 没网
        if (!NetworkUtils.isConnected(mContext)) {
            // Offline, the footer is closed at once; onNetworkInvalid receives LOAD_MODE_UP_DRAG,
            // which its default body does not act on, so the list is left as it is.
            mRefreshLayout.finishLoadMore();
            onNetworkInvalid(LOAD_MODE_UP_DRAG);
            return;
        }
        // Online, after delayMillis the footer is closed first and only then the hook runs, with
        // the layout that fired the gesture.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishLoadMore();
                onLoadingMoreStart(refreshLayout);
            }
        }, delayMillis);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // 如果 没网
        if (!NetworkUtils.isConnected(mContext)) {
            // Offline, the header is closed at once and onNetworkInvalid decides whether to show
            // the error view.
            mRefreshLayout.finishRefresh();
            onNetworkInvalid(LOAD_MODE_DEFAULT);
            return;
        }
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same order as load-more: finishRefresh first, then onRefreshStart.
                mRefreshLayout.finishRefresh();
                onRefreshStart(refreshLayout);
            }
        }, delayMillis);
    }


    /**
     * @return 设置 RecyclerView Adapter
     */
    protected abstract BaseQuickAdapter setUpAdapter();

    protected void onLoadingMoreStart(RefreshLayout refreshLayout) {
    }

    protected void onRefreshStart(RefreshLayout refreshLayout) {
    }

    public void onNetworkInvalid(int type) {
        // Only failed refreshes change the screen. Example: a refresh offline with 0 items sets
        // mCurrentPage to 1 and shows errorView as the empty view; with 5 items already shown, the
        // list and the page counter are left unchanged.
        if (type == LOAD_MODE_DEFAULT) {
            // No adapter yet: only the page counter is reset.
            if (mAdapter == null) {
                mCurrentPage = 1;
                return;
            }
            if (mAdapter.getData().size() > 0) {
                return;
            }
            mCurrentPage = 1;
            mAdapter.setEmptyView(errorView);
        }

    }

    @Override
    protected void onSave(@NonNull Bundle outState) {
        super.onSave(outState);
        // BaseActivity's onSave does nothing, so this only adds mState under REFRESH to the bundle
        // passed in from onSaveInstanceState.
        outState.putInt(REFRESH, mState);
    }



}
