/*
 * Shows one news category as a paged list, asking the presenter for pageNo, pageSize and category.
 * onLoadMore advances pageNo and onRefresh resets it to 1. onNewsLoaded replaces the rows for page
 * 1 and appends otherwise, and a page shorter than pageSize turns load more off and shows an end
 * footer. Pull-to-refresh is off, so a reload comes only through refresh or onRetry.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.MonographicAnalysisChildBinding;
import com.jaldedex.trade.presenter.NewsListPresenter2;
import com.jaldedex.trade.adapter.InfoListAdapter;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Collection;
import java.util.List;

@RequiresPresenter(NewsListPresenter2.class)
public class NewsListFragment extends DataBindingFragment<NewsListPresenter2, MonographicAnalysisChildBinding> implements OnRefreshLoadMoreListener {


    private InfoListAdapter newsAdapter;
    private int category;
    /**
     * 1-based page of the latest request; onLoadMore raises it before asking.
     */
    private int pageNo = 1;
    /**
     * A page with at least this many rows means more may follow.
     */
    private int pageSize = 15;
    private View emptyView, footerView;


    /**
     * Raises the shown read count by one before opening the detail, e.g. "41" becomes "42"; an
     * empty count is left as is and the screen still opens.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        InfoEntity.Data data = (InfoEntity.Data) newsAdapter.getData().get(position);

        if (!TextUtils.isEmpty(data.getReadNum())){
            long log = Long.parseLong(data.getReadNum());
             ++log;
            data.setReadNum(String.valueOf(log));
            newsAdapter.notifyItemChanged(position);
        }
        NewsDetailActivity.start(activity, data);
    }

    public static NewsListFragment newInstance(int category) {

        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monographic_analysis_child;
    }

    @Override
    protected void onRetry() {

        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        onRefresh(binding.refreshLayout);
    }

    public void refresh() {
        onRefresh(binding.refreshLayout);
    }

    /**
     * Closes the load-more spinner only for later pages, then shows the network error view, whose
     * retry goes through clickListener.
     */
    public void showError() {

        if (pageNo > 1) {
            binding.refreshLayout.finishLoadMore();
        }
        statusView.setOnRetryClickListener(clickListener);
        statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onNewsLoaded(InfoEntity result) {

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        statusView.showContent();
        // A status other than "1" or null or empty data means no rows: on page 1 or with nothing
        // shown the empty view appears, otherwise the footer marks the end; load more is turned
        // off in both cases.
        if(result == null || !"1".equals(result.getStatus()) || result.getData() == null || result.getData().isEmpty()){

            if(pageNo == 1 || newsAdapter.getData().isEmpty()) {

                newsAdapter.setNewData(null);
                newsAdapter.setEmptyView(emptyView);
                newsAdapter.removeFooterView(footerView);
            }else {

                newsAdapter.addFooterView(footerView);
            }
            binding.refreshLayout.setEnableLoadMore(false);
            return;
        }

        if(pageNo == 1) {

            newsAdapter.setNewData((List) result.getData());
        }else {

            newsAdapter.addData((Collection) result.getData());
        }

        // E.g. 15 rows keep load more on, while 9 rows end the list with the footer.
        if (result.getData().size() >= pageSize) {

            binding.refreshLayout.setEnableLoadMore(true);
        }else {
            binding.refreshLayout.setEnableLoadMore(false);
            newsAdapter.addFooterView(footerView);
        }

    }

    @Override
    protected void initViewCreated(View v, Bundle savedInstanceState) {
        super.initViewCreated(v, savedInstanceState);

        if (getArguments() == null) {
            return;
        }
        // Category falls back to 1 when the key is absent.
        category = getArguments().getInt("category", 1);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.loading_empty_view_no_refresh, null);
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_common_footer, null);
        binding.refreshLayout.setEnableLoadMore(true);
        // Refresh by gesture is off; onRefresh is still reached through refresh and onRetry.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        newsAdapter = new InfoListAdapter(R.layout.item_news);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(getAppColor(R.color.C7))
                .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                .margin(DensityUtil.dp2px(16))
                .build());
        binding.recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        statusView = binding.multipleStatusView;
        //无网络
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showError(R.layout.loading_net_error_view_info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getPresenter().loadNewsList(pageNo, pageSize, category);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        getPresenter().loadNewsList(pageNo, pageSize, category);
    }

    /**
     * Resets to page 1 and removes the end footer, which onNewsLoaded adds back if the new first
     * page is short.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getPresenter().loadNewsList(pageNo, pageSize, category);
        newsAdapter.removeFooterView(footerView);
    }

    /**
     * Each time the page becomes visible without a network the error view is shown again; nothing
     * is reloaded here.
     */
    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showError(R.layout.loading_net_error_view_info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
