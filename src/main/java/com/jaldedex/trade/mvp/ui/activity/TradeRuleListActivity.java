/*
 * Lists the trading rules of all contracts and opens the detail page for a tapped row. initView
 * attaches the adapter, turns on pull-to-refresh with load-more off, and either shows the
 * no-network view or requests the rules. Pull-to-refresh and loadData both call requestTradeRules.
 * showRuleList replaces the rows or shows the empty view, and stopRefreshing ends the pull
 * animation. A tap passes the row's contract number and name to TradeRuleDetailActivity.start.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityTradeRuleListBinding;
import com.jaldedex.trade.presenter.TradeRuleListPresenter;
import com.jaldedex.trade.mvp.entity.TradeRuleListEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种规则列表
 *
 */
@RequiresPresenter(TradeRuleListPresenter.class)
public class TradeRuleListActivity extends BaseMvpActivity<TradeRuleListPresenter, ActivityTradeRuleListBinding> {

    private List<TradeRuleListEntity.RuleInfo> ruleList = new ArrayList<>();
    private RuleListAdapter ruleAdapter;
    /**
     * Inflated with no parent so it can be attached later as the adapter's empty view.
     */
    private View emptyView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_loading_no_data,null);

        // The adapter starts with the empty ruleList. showRuleList later supplies the rows through
        // setNewData.
        ruleAdapter = new RuleListAdapter(R.layout.item_trade_rule_list,ruleList);
        mBinding.recyclerView.setAdapter(ruleAdapter);

        ruleAdapter.setOnItemClickListener((adapter, view, position) -> onRuleClicked(adapter,view,position));

        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        // A pull calls the presenter directly, with no network check and no loading state. The
        // refresh indicator keeps spinning until stopRefreshing runs.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().requestTradeRules();
            }
        });

        multipleStatusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()){
            multipleStatusView.setOnRetryClickListener(retryClickListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view,new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            getPresenter().requestTradeRules();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_rule_list;
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_breed_rules):getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * 加载规则列表
     */
    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        // Unlike the detail page, the loading state is shown before the request is sent.
        // setToolbar then restores the normal title now that the network is available.
        multipleStatusView.showLoading();
        getPresenter().requestTradeRules();
        setToolbar();
    }

    /**
     * 停止刷新列表
     */
    public void stopRefreshing(){
        // Ends the pull-to-refresh animation started by the listener set in initView.
        mBinding.refreshLayout.finishRefresh();
    }

    public void showRuleList(TradeRuleListEntity baseEntity) {
        // The content view is always shown first. A null entity clears the rows without an empty
        // view. Missing data, a null list or an empty list clears the rows and attaches the
        // no-data view. The response status is not checked here.
        multipleStatusView.showContent();
        if (baseEntity == null) {
            ruleAdapter.setNewData(null);
            return;
        }
        if (baseEntity.getData() == null || baseEntity.getData().getVallist() == null || baseEntity.getData().getVallist().isEmpty()) {
            ruleAdapter.setNewData(null);

            ruleAdapter.setEmptyView(emptyView);
            return;
        }

        ruleAdapter.setNewData(baseEntity.getData().getVallist());
    }

    private void onRuleClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's current data at the tapped position. Its contract
        // number becomes tradeId on the detail page, and its name follows that id in the title.
        TradeRuleListEntity.RuleInfo item = (TradeRuleListEntity.RuleInfo) ruleAdapter.getData().get(position);
        TradeRuleDetailActivity.start(mContext, item.getContractno(), item.getContractname());
    }

    class RuleListAdapter extends BaseQuickAdapter<TradeRuleListEntity.RuleInfo, BaseViewHolder> {


        public RuleListAdapter(int layoutResId, @Nullable List<TradeRuleListEntity.RuleInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeRuleListEntity.RuleInfo item) {
            if(item == null){
                return;
            }

            // Only the first row shows titleLayout, which acts as a column header. Every later row
            // hides it, and setting both cases keeps recycled rows correct.
            if(helper.getPosition() == 0){
                helper.setGone(R.id.titleLayout,true);
            }else{
                helper.setGone(R.id.titleLayout,false);
            }

            // Contract number and name fill the left column; point difference and minimum trade
            // size fill the right.
            helper.setText(R.id.tvLeft1, item.getContractno());
            helper.setText(R.id.tvLeft2, item.getContractname());
            helper.setText(R.id.tvRight1, item.getPointdiffer());
            helper.setText(R.id.tvRight2, item.getMintradesize());
        }
    }

}
