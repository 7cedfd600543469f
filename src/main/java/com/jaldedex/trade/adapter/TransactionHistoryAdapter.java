/*
 * Fills each closed-trade row: direction sets the buy or sell label, profit sign sets its text
 * colour, the close type is shown in the tip view, and membership of the trade id in expandedIds
 * decides whether the extra detail views and which arrow icon appear. The expandedIds set is held
 * by reference, so a caller passing its own set can change ids and rebind to expand or collapse
 * rows. The simulation flag, set through setSimulation, controls the share button for rows bound
 * after it changes.
 */
package com.jaldedex.trade.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.QueryTransactionHistoryResponse;
import com.jaldedex.trade.session.QuotationStyle;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.widget.superview.SuperButton;

import java.util.HashSet;
import java.util.Set;

/**
 * 成交历史
 */
public class TransactionHistoryAdapter extends BaseQuickAdapter<QueryTransactionHistoryResponse.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    /**
     * Keys are trade ids from getTransid; this class only reads the set.
     */
    private Set<String> expandedIds;

    /**
     * Starts false until setSimulation is called.
     */
    private boolean simulation;

    public TransactionHistoryAdapter(Context context, int layoutResId, Set<String> expandedIds) {
        super(layoutResId);
        this.context = context;
        // A null argument gets a private empty set, so all rows bind collapsed with no way for the
        // caller to expand them.
        this.expandedIds = expandedIds == null ? new HashSet<>() : expandedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTransactionHistoryResponse.DataBean.ListBean item) {

        // A null record leaves the recycled views showing the previous row's data.
        if (null == item) return;

        SuperButton superButton = helper.getView(R.id.lable_sb);

        // Only the string "1" means buy; any other value, null included, takes the sell branch.
        if ("1".equals(item.getDirection())) {

            superButton.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();

            helper.setText(R.id.lable_sb, R.string.s_buy);

        } else {

            superButton.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();

            helper.setText(R.id.lable_sb, R.string.s_sell);
        }

        // With 3 trades only position 2 gets the first branch for the bottom divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {

            helper.setGone(R.id.split_bottom_view, false);

        } else {

            helper.setGone(R.id.split_bottom_view, true);
        }

        // Registered on every bind so taps on these four views reach the adapter's child-click
        // handling.
        helper.addOnClickListener(R.id.share_sb).addOnClickListener(R.id.symbol_tv)
                .addOnClickListener(R.id.open_ll)
                .addOnClickListener(R.id.symbol_name_tv);

        helper.setText(R.id.symbol_tv, item.getContractno());//品种代码

        helper.setText(R.id.symbol_name_tv, item.getContractname());//品种名称

        helper.setText(R.id.trade_num_tv, item.getQuantity());//手数

        helper.setText(R.id.profit_loss_tv, item.getProfit());//盈亏

        // Empty or null profit skips colouring and keeps the previous colour. Zero counts as gain:
        // "0" gets the change colour, "-2.3" the up colour. Non-numeric text makes parseDouble
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getProfit())) {
            if (Double.parseDouble(item.getProfit()) >= 0) {
                helper.setTextColor(R.id.profit_loss_tv, QuotationStyle.getChangeColor());
            } else {
                helper.setTextColor(R.id.profit_loss_tv, QuotationStyle.getUpColor());
            }
        }

        // The order-number view shows getShowno here, whereas the position adapter shows
        // getOrderno in the same view id.
        helper.setText(R.id.order_no_tv, item.getShowno());//单号

        helper.setText(R.id.open_price_tv, item.getBuyprice());//开仓价

        helper.setText(R.id.stop_price_tv, item.getSellprice());//平仓价

        // Unlike the position adapter, history rows pass true for this view and fill it with the
        // close type.
        helper.setGone(R.id.handle_tip_tv, true);// 平仓方式
        helper.setText(R.id.handle_tip_tv,item.getClosetype());


        helper.setText(R.id.nightfee_tv, item.getOvernightfee());//隔夜费

        helper.setText(R.id.order_time_tv, item.getOpentime());//买入时间

        helper.setText(R.id.close_time_tv, item.getClosetime());//卖出时间

        // Each branch switches the same eight views, the overnight-fee, open-time, order-number
        // and close-time titles and values, together so a recycled row never mixes states.
        if (expandedIds.contains(item.getTransid())) {

            helper.setGone(R.id.nightfee_title_tv, true);

            helper.setGone(R.id.nightfee_tv, true);

            helper.setGone(R.id.order_time_tv, true);

            helper.setGone(R.id.order_time_title_tv, true);

            helper.setGone(R.id.order_no_title_tv, true);

            helper.setGone(R.id.order_no_tv, true);

            helper.setGone(R.id.close_time_title_tv, true);

            helper.setGone(R.id.close_time_tv, true);

            // The arrow icon follows the expanded state: up when the id is in the set, down
            // otherwise.
            helper.setImageResource(R.id.open_close_iv, R.mipmap.icon_more_up_white);

        } else {

            helper.setGone(R.id.nightfee_title_tv, false);

            helper.setGone(R.id.nightfee_tv, false);

            helper.setGone(R.id.order_time_tv, false);

            helper.setGone(R.id.order_time_title_tv, false);

            helper.setGone(R.id.order_no_title_tv, false);

            helper.setGone(R.id.order_no_tv, false);

            helper.setGone(R.id.close_time_title_tv, false);

            helper.setGone(R.id.close_time_tv, false);

            helper.setImageResource(R.id.open_close_iv, R.mipmap.icon_more_down_white);

        }
        // Simulation and real mode pass opposite flags for the share button.
        if (simulation) {
            helper.setGone(R.id.share_sb, false);
        } else {
            helper.setGone(R.id.share_sb, true);
        }
    }

    /**
     * Rows already on screen keep their share-button state until rebound.
     */
    public void setSimulation(boolean simulation) {
        this.simulation = simulation;
    }
}
