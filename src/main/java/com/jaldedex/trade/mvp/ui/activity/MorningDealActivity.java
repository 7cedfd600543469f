/*
 * Shows a paged list of morning deal videos in a refresh layout and recycler view. initView builds
 * the header, the empty view and the adapter, and requests page 1 from the presenter; onRefresh
 * resets page to 1 and onLoadMore advances it, both asking for pageSize items. onDataLoaded
 * receives each page: on page 1 the first entry becomes a clickable header and the rest fill the
 * adapter, while later pages are appended and decide whether loading more stays on. Taps on the
 * header or on a row's child views open the item's resource URL in VideoWebActivity, and
 * showNetError swaps in a retry error view.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityMorningDealBinding;
import com.jaldedex.trade.presenter.MorningDealPresenter;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.roundedimageview.RoundedImageView;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(MorningDealPresenter.class)
public class MorningDealActivity extends BaseMvpActivity<MorningDealPresenter, ActivityMorningDealBinding> implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 1-based page number; onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int page = 1;
    /**
     * Sent with each request and also used as the threshold for keeping load-more on: a later page
     * with fewer items ends paging.
     */
    private int pageSize = 15;
    /**
     * Inflated once in initView from the row layout and reused as the page-1 header on every
     * refresh.
     */
    private View headerView;
    private View emptyView;
    private InfoAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MorningDealActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morning_deal;
    }

    @Override
    protected Toolbar setToolbar() {
        // The title doubles as a network message: offline it shows the interruption string instead
        // of the screen name, and loadData calls this again after connectivity returns.
        mBinding.toolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_morning_deal : R.string.s_network_interruption));
        mBinding.toolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.toolbar.toolbar;
    }

    @Override
    protected void loadData() {
        //网络不可用检测
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }

        // Reached only when online: it clears any error view, reloads page 1 and refreshes the
        // title.
        statusView.showContent();
        onRefresh(mBinding.refresh);
        setToolbar();
    }

    public void showNetError() {
        // Both refresh states are finished so neither spinner keeps running behind the error view.
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishLoadMore();
        statusView.setOnRetryClickListener(retryListener);
        statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onDataLoaded(InfoEntity data) {
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishLoadMore();
        // Content is shown before the checks, so a null or failed response still removes any error
        // view.
        statusView.showContent();

        if (null == data) {
            return;
        }

        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }

        // Page 1 rebuilds everything: the old header is removed and load-more is turned on again.
        if (page == 1) {
            mBinding.refresh.setEnableLoadMore(true);
            adapter.removeAllHeaderView();
            if (null != data.getData() && !data.getData().isEmpty()) {
                ConstraintLayout layout = headerView.findViewById(R.id.previous_layout);
                RoundedImageView itemLive = headerView.findViewById(R.id.iv_live);
                layout.setVisibility(View.VISIBLE);
                itemLive.setImageResource(R.mipmap.bg_default_live_first);
                TextView itemLiveTitle = headerView.findViewById(R.id.tv_live_title);
                TextView itemLiveTeam = headerView.findViewById(R.id.tv_live_team);
                TextView itemLiveTime = headerView.findViewById(R.id.tv_live_time);
                ImageView itemPlayView = headerView.findViewById(R.id.iv_play);

                // The first entry becomes the header; for example 5 entries give a header plus 4
                // rows from subList(1, 5), while 1 entry gives the header and the empty view.
                InfoEntity.Data previous = data.getData().get(0);
                itemLiveTitle.setText(previous.getTitle());
                itemLiveTeam.setText(previous.getSourceType());
                itemLiveTime.setText(previous.getPublishTime());

                // Replaced on each page-1 load, so the header opens the latest first entry.
                headerView.setOnClickListener(v -> {
                    openVideo(previous, v);
                });

                adapter.addHeaderView(headerView);

                if (data.getData().size() <= 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setNewData(data.getData().subList(1, data.getData().size()));
                }
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (null != data.getData() && !data.getData().isEmpty()) {
                // Page 1 turns load-more back on; later pages keep it on only after a full page of
                // at least 15 items.
                if (data.getData().size() >= pageSize) {
                    mBinding.refresh.setEnableLoadMore(true);
                } else {
                    mBinding.refresh.setEnableLoadMore(false);
                }

                // Items are appended after the existing rows; for example a page of 15 keeps
                // load-more on, and a page of 7 turns it off.
                adapter.addData(data.getData());
            } else {
                // An empty or missing later page ends paging.
                mBinding.refresh.setEnableLoadMore(false);
            }
        }
    }

    private void openVideo(InfoEntity.Data item, View view) {
        // Nothing opens when the item is null or has no resource URL.
        if (null != item) {
            String url = item.getResourceUrl();
            if (! TextUtils.isEmpty(url)) {
                VideoWebActivity.start(mContext, url, "");
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Header and rows share the item_morning_deal layout; the header shows previous_layout,
        // while each row sets its own flag in convert.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_morning_deal, null, false);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.loading_empty_view_no_refresh, null, false);

        mBinding.refresh.setEnableLoadMore(true);
        mBinding.refresh.setEnableRefresh(true);
        mBinding.refresh.setOnRefreshLoadMoreListener(this);

        adapter = new InfoAdapter(R.layout.item_morning_deal);
        adapter.setHeaderAndEmpty(true);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // statusView is inherited and points at the binding's status view from here on; an offline
        // start shows the error view with retry at once.
        statusView = mBinding.status;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The first page is requested whether or not the network check above failed.
        getPresenter().loadMorningDeals(page, pageSize);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reached from any of the child views registered in convert; the row's resource URL opens
        // in VideoWebActivity only when it is non-empty.
        InfoEntity.Data item = this.adapter.getItem(position);
        if (null != item) {
            String url = item.getResourceUrl();
            if (! TextUtils.isEmpty(url)) {
                VideoWebActivity.start(this, url, "");
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, so the next onDataLoaded treats the response as a
        // later page and appends it.
        page ++;
        getPresenter().loadMorningDeals(page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onDataLoaded rebuild the header and rows.
        page = 1;
        getPresenter().loadMorningDeals(page, pageSize);
    }

    class InfoAdapter extends BaseQuickAdapter<InfoEntity.Data, BaseViewHolder> {

        InfoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoEntity.Data item) {
            if (null == item) {
                return;
            }

            // Set on every bind because header and rows share the layout and the header makes
            // previous_layout visible; rows also get the plain default image instead of the
            // header's first-entry image.
            helper.setGone(R.id.previous_layout, false);
            helper.setImageResource(R.id.iv_live, R.mipmap.bg_default_live);
            helper.setText(R.id.tv_live_title, item.getTitle());
            helper.setText(R.id.tv_live_team, item.getSourceType());
            helper.setText(R.id.tv_live_time, item.getPublishTime());

            // Each registered child view sends its clicks to onItemChildClick.
            helper.addOnClickListener(R.id.iv_live);
            helper.addOnClickListener(R.id.iv_play);
            helper.addOnClickListener(R.id.tv_live_title);
            helper.addOnClickListener(R.id.tv_live_team);
            helper.addOnClickListener(R.id.tv_live_time);
        }
    }
}
