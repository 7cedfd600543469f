/*
 * Shows the user's collected news as a paged list with pull-to-refresh and load-more, fetched
 * through CollectListPresenter. pageIndex tracks which page a response belongs to. Refresh and
 * onResume reset it to 1, and onLoadMore advances it. onListLoaded replaces or appends rows and
 * decides, from the page size, whether loading more stays enabled. For a short final page it later
 * picks between a footer row and the bottom text, depending on whether the list fills the screen.
 * An empty first page shows a view whose button posts an RxBus event and closes the screen.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.CollectActivityBinding;
import com.jaldedex.trade.presenter.CollectListPresenter;
import com.jaldedex.trade.adapter.InfoListAdapter;
import com.jaldedex.trade.mvp.entity.InfoCollectEntity;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 我的收藏
 */
@RequiresPresenter(CollectListPresenter.class)
public class CollectActivity extends BaseMvpActivity<CollectListPresenter, CollectActivityBinding> implements OnRefreshLoadMoreListener {

    /**
     * pageIndex counts from 1. pageSize is both the request size and the threshold for assuming
     * more pages exist.
     */
    private InfoListAdapter newsAdapter;
    private int pageIndex = 1, pageSize = 15;
    /**
     * Both views are inflated once in initView and reused across loads.
     */
    private View emptyView, footerView;

    /**
     * Returns true when the list does not fully fit on screen. For example, with 7 rows all fully
     * visible, the last position is 6, so 6 + 1 equals 7 and the first is 0, giving false.
     */
    private boolean canLoadMore() {
        LinearLayoutManager manager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
        return (manager.findLastCompletelyVisibleItemPosition() + 1) != newsAdapter.getItemCount() || manager.findFirstCompletelyVisibleItemPosition() != 0;
    }

    private void backToInfoPage(View view) {
        // A string event goes to any RxBus subscriber before this screen closes.
        RxBus.getDefault().post("rxbus_code_to_info_page");
        finish();
    }

    private void openNewsDetail(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is cast to InfoEntity.Data for the detail screen.
        NewsDetailActivity.start(mContext, (InfoEntity.Data) newsAdapter.getData().get(position));
    }

    private void updateFooter() {
        // A list taller than the screen gets the footer row; a list that fits shows bottomText
        // instead.
        if (canLoadMore()) {
            mBinding.bottomText.setVisibility(View.GONE);
            newsAdapter.addFooterView(footerView);
        } else mBinding.bottomText.setVisibility(View.VISIBLE);
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_my_collection
                : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        multipleStatusView.showContent();
        // A reconnect reloads the current pageIndex.
        getPresenter().loadCollectList(pageIndex, pageSize);
        setToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    public void showNetworkError() {
        // Both indicators are stopped so neither keeps spinning behind the error view.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        multipleStatusView.setOnRetryClickListener(retryListener);
        multipleStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 我的收藏列表数据
     */
    public void onListLoaded(InfoCollectEntity result) {
        // Indicators are finished before any early return, so a null or failed result still ends
        // the animation.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (result == null) return;
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        // Footers are cleared first so that no page adds a second copy.
        newsAdapter.removeAllFooterView();
        if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
            // An empty later page keeps the rows and marks the end with the footer. An empty first
            // page clears the list and shows emptyView. Either way, loading more is turned off.
            if (pageIndex != 1 && !newsAdapter.getData().isEmpty()) {
                newsAdapter.addFooterView(footerView);
            } else {
                newsAdapter.setNewData(null);
                newsAdapter.setEmptyView(emptyView);
            }
            mBinding.refreshLayout.setEnableLoadMore(false);
            return;
        }
        // Page 1 replaces the rows, and later pages append.
        if (pageIndex == 1) {
            newsAdapter.setNewData(result.getData().getList());
        } else newsAdapter.addData(result.getData().getList());
        // A full page allows another load: 15 rows enables it, while 7 rows disables it and
        // schedules the footer check.
        if (result.getData().getList().size() >= pageSize) mBinding.refreshLayout.setEnableLoadMore(true);
        else {
            mBinding.refreshLayout.setEnableLoadMore(false);
            // The 50 ms delay lets the RecyclerView lay out the new rows before canLoadMore reads
            // visible positions.
            mBinding.recyclerView.postDelayed(() -> updateFooter(), 50);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.loading_empty_view_for_collect, null);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_footer, null);
        // The empty view's button posts the event and closes the screen through backToInfoPage.
        emptyView.findViewById(R.id.sb_next).setOnClickListener(view -> backToInfoPage(view));
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        //init recycler
        newsAdapter = new InfoListAdapter(R.layout.item_news);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getAppColor(R.color.C7))
                .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                .margin(DensityUtil.dp2px(16))
                .showLastDivider()
                .build());
        mBinding.recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> openNewsDetail(adapter, view, position));
        multipleStatusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the request, so the response is handled as a later page
        // and appended.
        pageIndex++;
        getPresenter().loadCollectList(pageIndex, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh returns to page 1, enables load-more again and hides the bottom text before
        // requesting.
        pageIndex = 1;
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.bottomText.setVisibility(View.GONE);
        getPresenter().loadCollectList(pageIndex, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, so the list is rebuilt from fresh
        // data.
        pageIndex = 1;
        mBinding.bottomText.setVisibility(View.GONE);
        getPresenter().loadCollectList(pageIndex, pageSize);
    }
}
