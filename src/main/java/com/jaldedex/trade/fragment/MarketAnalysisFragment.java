/*
 * Shows one paged news list inside the information tabs. It loads pages of pageSize items from
 * NewsListPresenter, with load-more paging and no pull gesture of its own. A refresh comes from
 * the parent's "rxbus_code_explore_refresh" broadcast or from the retry button and restarts at
 * page 1. Each reply and each failure posts this page's tabIndex as
 * "rxbus_code_explore_refresh_done" so the parent can stop its spinner. showNews replaces or
 * appends rows and chooses between the empty view, the end footer and further load-more, while
 * resetList shows the network error view.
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
import com.jaldedex.trade.adapter.InfoListAdapter;
import com.jaldedex.trade.databinding.FragmentMarketAnalysisBinding;
import com.jaldedex.trade.presenter.NewsListPresenter;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.LoadingUtil;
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
 * desc ：行情分析页面
 */
@RequiresPresenter(NewsListPresenter.class)
public class MarketAnalysisFragment extends DataBindingFragment<NewsListPresenter, FragmentMarketAnalysisBinding> implements OnRefreshLoadMoreListener {
    private InfoListAdapter adapter;
    private View emptyView;         //空数据占位图
    private View footerView;        //列表脚部视图（全部数据已加载）
    private View errorView;         //网络失败占位图
    /**
     * Set from the "index" argument and left at -1 only when there are no arguments; it is sent in
     * every refresh-done event so the parent can match it to its current tab.
     */
    private int tabIndex = -1;       //当前子页面标签索引
    /**
     * Page of the request in flight or of the last one loaded; failures step it back so that the
     * next load-more asks for the same page again.
     */
    private int page = 1;           //页数,默认是1
    private int pageSize = 15;      //一页条数，默认是15

    //列表项点击事件
    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The read count is raised locally before the detail opens, so "41" becomes "42"; an empty
        // count is left unchanged.
        InfoEntity.Data entity = (InfoEntity.Data) this.adapter.getData().get(position);
        if (!TextUtils.isEmpty(entity.getReadNum())) {
            entity.setReadNum(String.valueOf(Long.parseLong(entity.getReadNum())+1));
            this.adapter.notifyItemChanged(position);        //刷新数据
        }
        NewsDetailActivity.start(activity, entity);
    }

    //无网络重试单击事件
    private void onRetryClick(View view) {
        // Without a network the retry only shows a toast, and the error view stays.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        onRefresh(binding.refreshLayout);    //刷新
    }

    public static MarketAnalysisFragment newInstance(int index) {
        MarketAnalysisFragment fragment = new MarketAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Failure path: puts in the error view and still reports done, so the parent's spinner and the
     * loading dialog close.
     */
    public void resetList() {
        // Only a load-more request (page > 1) has a footer spinner to close and a page to step back.
        if (page > 1) {
            binding.refreshLayout.finishLoadMore();
            page--;
        }
        adapter.setNewData(null);
        adapter.setEmptyView(errorView);    //显示网络异常占位
        LoadingUtil.hideLoadingDialog();
        RxBus.getDefault().post(tabIndex, "rxbus_code_explore_refresh_done");
    }

    //初始化界面
    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }

        // Each of these views is inflated once and reused, so the footer can be added and removed
        // repeatedly.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.loading_empty_view_no_refresh, null);
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_common_footer, null);
        errorView = LayoutInflater.from(activity).inflate(R.layout.loading_net_error_view_info, null);

        binding.refreshLayout.setEnableLoadMore(true);
        // The page's own pull gesture is off; refreshes arrive through the parent's broadcast,
        // which onLazyInitView subscribes to.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new InfoListAdapter(R.layout.item_news);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(getAppColor(R.color.C7))
                .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                .margin(DensityUtil.dp2px(16.0F))
                .build());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adp, view1, position) -> onNewsItemClick(adp, view1, position));

        // When started offline, the page skips the request and shows the error view, whose retry
        // button is wired below.
        if (!NetWorkUtils.isNetWorkAvailable()) {         //当前无网络
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
        } else {
            LoadingUtil.showLoadingDialog(getActivity());
            getPresenter().loadNewsList(page, pageSize);
        }

        errorView.findViewById(R.id.refresh_retry_view)
                .setOnClickListener(new ClickProxy(view1 -> onRetryClick(view1)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_analysis;
    }

    //展示新闻列表
    public void showNews(InfoEntity infoEntity) {
        // The dialog is closed, done is reported to the parent and both spinners are stopped
        // before any check, so even a null or failed reply ends the loading state.
        LoadingUtil.hideLoadingDialog();
        RxBus.getDefault().post(tabIndex, "rxbus_code_explore_refresh_done");
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (infoEntity == null) {
            return;
        }
        if (!"1".equals(infoEntity.getStatus())) {
            // A failed load-more steps page back so that the retry asks for the same page.
            if (page > 1) {
                page--;
            }
            ToastUtils.showSingleToast(infoEntity.getMessage());
            return;
        }
        if (infoEntity.getData() == null || infoEntity.getData().isEmpty()) {
            // An empty page after earlier data marks the end with the footer; an empty first page
            // shows the empty view instead.
            if (page != 1 && !adapter.getData().isEmpty()) {
                adapter.addFooterView(footerView);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                adapter.removeFooterView(footerView);
            }
            binding.refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (page == 1) {
            adapter.setNewData(infoEntity.getData());
        } else {
            adapter.addData(infoEntity.getData());
        }
        // A full page, which is 15 items at the default size, may be followed by more, so
        // load-more stays on; a shorter page, such as 7 items, is the last one and gets the end
        // footer.
        if (infoEntity.getData().size() >= pageSize) {
            binding.refreshLayout.setEnableLoadMore(true);
        } else {
            binding.refreshLayout.setEnableLoadMore(false);
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only the parent's refresh code triggers onRefresh; other string events are ignored.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String rxbus_code) {
                //通知刷新
                if (TextUtils.equals(rxbus_code, "rxbus_code_explore_refresh")) {
                    onRefresh(binding.refreshLayout);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request; showNews or resetList steps it back on failure.
        page++;
        getPresenter().loadNewsList(page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The footer is removed so that a reloaded list does not keep the end marker; showNews
        // turns load-more back on only after a full page.
        page = 1;
        getPresenter().loadNewsList(page, pageSize);
        adapter.removeFooterView(footerView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Becoming visible while offline replaces the list with the error view, even when rows are
        // already loaded.
        if (!NetWorkUtils.isNetWorkAvailable()) {         //当前无网络
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
        }
    }
}
