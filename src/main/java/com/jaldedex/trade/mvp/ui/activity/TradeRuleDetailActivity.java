/*
 * Shows the trading rules of one contract. start() puts the contract id and name into the intent,
 * and initView reads them back and sets up two lists: key/value rule rows on top and per-day
 * session times below. If the device is offline, initView shows the no-network view with a retry
 * hook; otherwise it asks the presenter for the rule at once. showRuleDetail takes the response
 * entity and fills the top list. It fills the time list and its title only when the top list has
 * rows. loadData repeats the request with the stored id, so tradeId must be read in initView
 * before any request runs.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityTradeRuleDetailBinding;
import com.jaldedex.trade.presenter.TradeRuleDetailPresenter;
import com.jaldedex.trade.mvp.entity.TraseRuleDetailEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

/**
 * 品种规则详情页
 *
 */
@RequiresPresenter(TradeRuleDetailPresenter.class)
public class TradeRuleDetailActivity extends BaseMvpActivity<TradeRuleDetailPresenter, ActivityTradeRuleDetailBinding> {

    /**
     * Contract id taken from the "tradeId" extra. It is sent with every presenter request and also
     * forms the start of the toolbar title.
     */
    private String tradeId;
    private String tradeName;
    private ItemInfoAdapter topAdapter;
    private DateInfoAdapter bottomAdapter;

    /**
     * The extra keys must match the ones initView reads. The title later joins id and name with no
     * separator, so "XAU" and "Gold" show as "XAUGold".
     */
    public static void start(Context context, String TradeId, String tradeName){
        Intent intent = new Intent(context, TradeRuleDetailActivity.class);
        intent.putExtra("tradeId",TradeId);
        intent.putExtra("tradeName",tradeName);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tradeId = getIntent().getStringExtra("tradeId");
        tradeName = getIntent().getStringExtra("tradeName");

        topAdapter = new ItemInfoAdapter(R.layout.item_trade_detail_top);
        mBinding.recyclerView1.setAdapter(topAdapter);

        bottomAdapter = new DateInfoAdapter(R.layout.item_trade_detail_bottom);
        mBinding.recyclerView2.setAdapter(bottomAdapter);

        // multipleStatusView is an inherited field. It must be assigned here before loadData or
        // showRuleDetail call it.
        multipleStatusView = mBinding.multipleStatusView;
        // When offline, the error layout fills the parent and the inherited retry listener handles
        // the tap, and no request is sent. When online, the request goes out immediately.
        if (!NetWorkUtils.isNetWorkAvailable()){
            multipleStatusView.setOnRetryClickListener(retryClickListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view,new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            getPresenter().requestTradeRule(tradeId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_rule_detail;
    }

    @Override
    protected Toolbar setToolbar() {
        // The title is chosen each time this runs, so calling it again after the network returns
        // swaps the interruption text for the id plus name.
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? tradeId + tradeName:getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * 加载规则详情
     */
    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        // The request is sent before the loading state is shown. showRuleDetail later replaces
        // that state with the content view.
        getPresenter().requestTradeRule(tradeId);
        multipleStatusView.showLoading();
        setToolbar();
    }

    public void showRuleDetail(TraseRuleDetailEntity baseEntity) {
        // The content view is shown first, so the loading or error state clears even when the
        // response is null, failed or empty. Only status "1" counts as success; any other status
        // shows the server message as a toast.
        multipleStatusView.showContent();
        if (baseEntity == null) {
            return;
        }
        if (!"1".equals(baseEntity.getStatus())) {
            ToastUtils.showSingleToast(baseEntity.getMessage());
            return;
        }

        if (baseEntity.getData() == null) {
            return;
        }

        // The time section is nested inside the rule-list check, so times are ignored whenever the
        // rule list is missing or empty. Nothing here clears earlier rows or hides the time title
        // and divider again.
        if(baseEntity.getData().getList() != null && !baseEntity.getData().getList().isEmpty()){
            topAdapter.setNewData(baseEntity.getData().getList());
            if(baseEntity.getData().getTime() != null && !baseEntity.getData().getTime().isEmpty()){
                mBinding.tvTradeTimeTitle.setText(getString(R.string.s_trade_time));
                bottomAdapter.setNewData(baseEntity.getData().getTime());
                mBinding.tvTradeTimeTitle.setVisibility(View.VISIBLE);
                mBinding.vDiv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds one rule item per row, with the key in key_tv and the value in value_tv.
     */
    public class ItemInfoAdapter extends BaseQuickAdapter<TraseRuleDetailEntity.ItemInfo, BaseViewHolder> {

        public ItemInfoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TraseRuleDetailEntity.ItemInfo item) {
            helper.setText(R.id.key_tv,item.getKey());
            helper.setText(R.id.value_tv,item.getVal());
        }
    }

    /**
     * Binds one trading day per row: the day, its quote periods and its trade periods, each period
     * shown as "start--end" on its own line.
     */
    public class DateInfoAdapter extends BaseQuickAdapter<TraseRuleDetailEntity.DateInfo, BaseViewHolder> {

        public DateInfoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TraseRuleDetailEntity.DateInfo item) {
            // Only the first row shows the header and dividers 1 and 3. Recycled holders can move
            // between positions, so both branches must set visibility.
            final int position = helper.getAdapterPosition();

            if(position == 0){
                helper.setVisible(R.id.head_ll,true);
                helper.setVisible(R.id.divider_view1,true);
                helper.setVisible(R.id.divider_view3,true);
            }else {
                helper.setGone(R.id.head_ll,false);
                helper.setGone(R.id.divider_view1,false);
                helper.setGone(R.id.divider_view3,false);
            }

            helper.setText(R.id.date_tv,item.getDay());

            // A period is skipped only when both its start and end are empty. A newline follows
            // every entry except the last index, so periods 09:00/11:30 and 13:30/15:00 give
            // "09:00--11:30\n13:30--15:00".
            String priceStr = "";
            for (int i = 0;i < item.getQuote().size();i++){
                if(TextUtils.isEmpty(item.getQuote().get(i).getStartime()) && TextUtils.isEmpty(item.getQuote().get(i).getEndtime())){
                    continue;
                }else {
                    priceStr += (item.getQuote().get(i).getStartime() + "--" + item.getQuote().get(i).getEndtime());
                }
                // The skip above jumps past this check. If the final period is skipped, the line
                // before it keeps its trailing newline.
                if(i!=item.getQuote().size()-1 ){//抹掉最后一项
                    priceStr +="\n";
                }
            }
            helper.setText(R.id.price_tv,priceStr);

            // Trade periods follow the same joining rules and go into trade_tv.
            String tradeStr = "";
            for(int j = 0;j < item.getTrade().size();j++){
                if(TextUtils.isEmpty(item.getTrade().get(j).getStartime()) && TextUtils.isEmpty(item.getTrade().get(j).getEndtime())){
                    continue;
                }else {
                    tradeStr += (item.getTrade().get(j).getStartime() + "--" + item.getTrade().get(j).getEndtime());
                }
                if(j != item.getTrade().size()-1){//抹掉最后一项
                    tradeStr +="\n";
                }
            }
            helper.setText(R.id.trade_tv,tradeStr);
        }
    }
}
