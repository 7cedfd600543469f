/*
 * Loads news items page by page, 15 per request, from NewsPresenter into a RecyclerView, with load
 * more enabled and pull-to-refresh disabled. showNews and resetList handle results: each posts a
 * refresh-done event tagged with tabIndex and stops the refresh indicators. showNews then replaces
 * or appends data, or rolls the page back on failure. An RxBus refresh event or the retry button
 * on the error view reloads from page 1. Tapping a row bumps its read count locally and opens
 * NewsDetailActivity.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentNewsBinding;
import com.jaldedex.trade.presenter.NewsPresenter;
import com.jaldedex.trade.adapter.InfoListAdapter;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.util.ClickProxy;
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
 * @description 资讯
 */
@RequiresPresenter(NewsPresenter.class)
public class NewsFragment extends DataBindingFragment<NewsPresenter, FragmentNewsBinding> implements OnRefreshLoadMoreListener {

    private InfoListAdapter adapter;
    private int tabIndex = -1;
    private int page = 1;
    private int pageSize = 15;
    private View emptyView;
    private View errorView;

    /**
     * A non-empty read count is parsed as a long and incremented, so "41" becomes "42". The row is
     * redrawn before the detail screen opens; an empty count is left alone.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InfoEntity.Data data = (InfoEntity.Data) this.adapter.getData().get(position);
        if (!TextUtils.isEmpty(data.getReadNum())) {
            data.setReadNum(String.valueOf(Long.parseLong(data.getReadNum()) + 1));
            this.adapter.notifyItemChanged(position);
        }
        NewsDetailActivity.start(activity, data);
    }

    private void onRetryClick(View v) {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        onRefresh(((FragmentNewsBinding) binding).refreshLayout);
    }

    public static NewsFragment newInstance(int tabIndex) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Error path: signals refresh-done, stops both indicators, undoes a load-more page advance,
     * clears the list and shows the error view.
     */
    public void resetList() {
        RxBus.getDefault().post(NewsFragment.this.tabIndex, "rxbus_code_explore_refresh_done");
        ((FragmentNewsBinding) binding).refreshLayout.finishRefresh();
        ((FragmentNewsBinding) binding).refreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
        adapter.setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }
        errorView = LayoutInflater.from(activity).inflate(R.layout.loading_net_error_view_info, null);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.loading_empty_view_no_refresh, null);
        ((FragmentNewsBinding) binding).refreshLayout.setEnableLoadMore(true);
        ((FragmentNewsBinding) binding).refreshLayout.setEnableRefresh(false);
        ((FragmentNewsBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new InfoListAdapter(R.layout.item_news);
        ((FragmentNewsBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((FragmentNewsBinding) binding).recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(getAppColor(R.color.C7)).
                size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip)).margin(DensityUtil.dp2px(16)).build());
        ((FragmentNewsBinding) binding).recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        errorView.findViewById(R.id.refresh_retry_view).setOnClickListener(new ClickProxy(v -> onRetryClick(v)));
        // The first page is requested only with network; offline, the error view shows instead.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
        } else {
            getPresenter().queryNews(page, pageSize);
        }
    }

    /**
     * Every outcome first posts refresh-done and stops both indicators. A null response or a
     * status other than "1" steps the page back if it was past 1, and a failed status also shows
     * the server message.
     */
    public void showNews(InfoEntity entity) {
        RxBus.getDefault().post(NewsFragment.this.tabIndex, "rxbus_code_explore_refresh_done");
        ((FragmentNewsBinding) binding).refreshLayout.finishRefresh();
        ((FragmentNewsBinding) binding).refreshLayout.finishLoadMore();
        if (entity == null) {
            if (page > 1) {
                page--;
            }
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            if (page > 1) {
                page--;
            }
            return;
        }
        // An empty result shows the empty view when on page 1 or when nothing is loaded yet, and
        // disables load more.
        if (entity.getData() == null || entity.getData().isEmpty()) {
            if (page == 1 || adapter.getData().isEmpty()) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            ((FragmentNewsBinding) binding).refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (page == 1) {
            adapter.setNewData(entity.getData());
        } else {
            adapter.addData(entity.getData());
        }
        ((FragmentNewsBinding) binding).refreshLayout.setEnableLoadMore(entity.getData().size() >= pageSize ? true : false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (TextUtils.equals(s, "rxbus_code_explore_refresh")) {
                    onRefresh(((FragmentNewsBinding) binding).refreshLayout);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the request; showNews or resetList step it back on
        // failure.
        page++;
        getPresenter().queryNews(page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests page 1 directly with no network check; offline handling is left to the result
        // path.
        page = 1;
        getPresenter().queryNews(page, pageSize);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the offline case is handled on becoming visible; the list is not reloaded
        // otherwise.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
        }
    }
}
