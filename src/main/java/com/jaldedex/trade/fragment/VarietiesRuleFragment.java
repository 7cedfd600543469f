/*
 * Shows the trading rules for one symbol in two lists: key/value rule rows at the top and, below
 * them, the quote and trade sessions for each day. When the view is created, it reads the symbol
 * argument, attaches both adapters, and then either shows a no-network view or asks the presenter
 * for the rules. showRuleDetail takes a rule response and fills both lists. It relies on the
 * adapters that initViewCreated creates, so it must not run before the view exists.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentVarietiesRuleBinding;
import com.jaldedex.trade.presenter.TradeRulePresenter;
import com.jaldedex.trade.mvp.entity.TraseRuleDetailEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(TradeRulePresenter.class)
public class VarietiesRuleFragment extends DataBindingFragment<TradeRulePresenter, FragmentVarietiesRuleBinding> {

    private TopItemAdapter mRuleDetailAdapter;
    private BottomDateAdapter mSessionAdapter;
    private String mSymbol;

    /**
     * Stores the symbol under the "symbol" key, which initViewCreated reads back. Any other way of
     * creating the fragment leaves getArguments() null.
     */
    public static VarietiesRuleFragment newInstance(String symbol) {
        VarietiesRuleFragment varietiesRuleFragment = new VarietiesRuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol",symbol);
        varietiesRuleFragment.setArguments(bundle);
        return varietiesRuleFragment;
    }

    /**
     * Remembers the new symbol and queries its rules. Unlike initViewCreated, it queries without
     * first checking the network.
     */
    public void loadRule(String symbol) {
        mSymbol = symbol;
        getPresenter().queryTradeRule(symbol);
    }

    /**
     * A null response is ignored, and any status other than "1" is shown as a toast. If data is
     * missing or the list is empty, nothing changes and the old rows stay. The time list is only
     * reached once the rule list is non-empty, so an empty time list keeps the old session rows
     * beside new rule rows.
     */
    public void showRuleDetail(TraseRuleDetailEntity traseRuleDetail) {
        if (null == traseRuleDetail){
            return;
        }
        if (!"1".equals(traseRuleDetail.getStatus())){
            ToastUtils.showSingleToast(traseRuleDetail.getMessage());
            return;
        }
        if (null == traseRuleDetail.getData()){
            return;
        }
        if (traseRuleDetail.getData().getList() == null || traseRuleDetail.getData().getList().isEmpty()){
            return;
        }
        mRuleDetailAdapter.setNewData(traseRuleDetail.getData().getList());
        if (traseRuleDetail.getData().getTime() == null || traseRuleDetail.getData().getTime().isEmpty()){
            return;
        }
        mSessionAdapter.setNewData(traseRuleDetail.getData().getTime());
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        mSymbol = getArguments().getString("symbol");
        mRuleDetailAdapter = new TopItemAdapter(R.layout.item_trade_detail_top);
        binding.recyclerView1.setAdapter(mRuleDetailAdapter);
        mSessionAdapter = new BottomDateAdapter(R.layout.item_trade_detail_bottom);
        binding.recyclerView2.setAdapter(mSessionAdapter);
        // statusView is set before the check so the no-network layout can be shown. The retry
        // listener is only attached when offline.
        statusView = binding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            // The first query runs only when the network is available.
            getPresenter().queryTradeRule(mSymbol);
        }
    }

    /**
     * 品种交易规则
     */
    public class TopItemAdapter extends BaseQuickAdapter<TraseRuleDetailEntity.ItemInfo, BaseViewHolder> {

        public TopItemAdapter(int layoutRes) {
            super(layoutRes);
        }

        @Override
        protected void convert(BaseViewHolder helper, TraseRuleDetailEntity.ItemInfo item) {
            // Each rule row shows one key beside its value.
            helper.setText(R.id.key_tv,item.getKey());
            helper.setText(R.id.value_tv,item.getVal());
        }
    }

    /**
     * 日期
     */
    public class BottomDateAdapter extends BaseQuickAdapter<TraseRuleDetailEntity.DateInfo, BaseViewHolder> {

        public BottomDateAdapter(int layoutRes) {
            super(layoutRes);
        }

        @Override
        protected void convert(BaseViewHolder helper, TraseRuleDetailEntity.DateInfo item) {
            // Only the row at position 0 shows the header block and two dividers. Later rows
            // collapse them, so the header appears once, at the top of the list.
            int index = helper.getAdapterPosition();
            // 第一个item标题显示
            if (index == 0){
                helper.setVisible(R.id.head_ll, true);
                helper.setVisible(R.id.divider_view1, true);
                helper.setVisible(R.id.divider_view3, true);
            }else{
                helper.setGone(R.id.head_ll, false);
                helper.setGone(R.id.divider_view1, false);
                helper.setGone(R.id.divider_view3, false);
            }
            helper.setText(R.id.date_tv,item.getDay());
            // 报价时间
            String priceTimes = "";
            // Each quote interval becomes "start--end", with every interval but the last followed
            // by a newline. For example, 09:00 to 11:30 and 13:30 to 15:00 give
            // "09:00--11:30\n13:30--15:00". An interval with both ends empty adds nothing but its
            // separator.
            for (int i = 0; i < item.getQuote().size(); i++) {
                if (!TextUtils.isEmpty(item.getQuote().get(i).getStartime()) || !TextUtils.isEmpty(item.getQuote().get(i).getEndtime())){
                    priceTimes = priceTimes + item.getQuote().get(i).getStartime() + "--" + item.getQuote().get(i).getEndtime();
                }else{
                    priceTimes = priceTimes + "";
                }
                if (i != item.getQuote().size() - 1){
                    priceTimes = priceTimes + "\n";
                }
            }
            helper.setText(R.id.price_tv,priceTimes);
            // 交易时间
            String tradeTime = "";
            // Trade sessions are joined the same way as quotes, one interval per line with no
            // trailing newline.
            for (int i = 0; i < item.getTrade().size(); i++) {
                if (!TextUtils.isEmpty(item.getTrade().get(i).getStartime()) || !TextUtils.isEmpty(item.getTrade().get(i).getEndtime())){
                    tradeTime = tradeTime + item.getTrade().get(i).getStartime() + "--" + item.getTrade().get(i).getEndtime();
                }else{
                    tradeTime = tradeTime + "";
                }
                if (i != item.getTrade().size() - 1){
                    tradeTime = tradeTime + "\n" ;
                }
            }
            helper.setText(R.id.trade_tv,tradeTime);
        }
    }

    @Override
    protected int getLayoutId() {
        // The binding expects this layout to contain recyclerView1, recyclerView2 and
        // multipleStatusView.
        return R.layout.fragment_varieties_rule;
    }
}
