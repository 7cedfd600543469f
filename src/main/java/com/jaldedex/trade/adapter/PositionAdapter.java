/*
 * Fills each open-position row: the direction sets the buy or sell label, the profit's sign sets
 * its text colour, and membership of the position id in expandedIds decides whether the extra
 * detail views show and which arrow icon is used. The expandedIds set is held by reference, so a
 * caller that passes its own set can add or remove ids and rebind to expand or collapse rows. The
 * simulation flag, set through setSimulation, controls the share button and takes effect only on
 * rows bound after it changes.
 */
package com.jaldedex.trade.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.QueryPositionResponse;
import com.jaldedex.trade.session.QuotationStyle;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.widget.superview.SuperButton;

import java.util.HashSet;
import java.util.Set;

/**
 * 持仓
 */
public class PositionAdapter extends BaseQuickAdapter<QueryPositionResponse.DataBean.PoslistBean, BaseViewHolder> {

    private Context context;

    /**
     * Keys are position ids from getPosid; this class only reads the set and never adds or removes
     * ids.
     */
    private Set<String> expandedIds;

    /**
     * Starts false until setSimulation is called.
     */
    private boolean simulation;

    public PositionAdapter(Context context, int layoutResId, Set<String> expandedIds) {
        super(layoutResId);
        this.context = context;
        // A null argument gets a private empty set, so every row binds collapsed and the caller
        // has no handle for expanding any.
        this.expandedIds = expandedIds == null ? new HashSet<>() : expandedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPositionResponse.DataBean.PoslistBean item) {

        // A null record leaves the recycled views showing the previous row's data.
        if (null == item) return;

        SuperButton superButton = helper.getView(R.id.lable_sb);

        // Only "1" maps to buy; every other value, null included, maps to sell.
        if ("1".equals(item.getDirection())) {

            superButton.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();

            helper.setText(R.id.lable_sb, R.string.s_buy);

        } else {

            superButton.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();

            helper.setText(R.id.lable_sb, R.string.s_sell);
        }

        // With 3 rows, only adapter position 2 gets the first branch for the bottom divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {

            helper.setGone(R.id.split_bottom_view, false);

        } else {

            helper.setGone(R.id.split_bottom_view, true);
        }

        // Listeners are registered on every bind so taps on these seven views reach the adapter's
        // child-click handling for the row at hand.
        helper.addOnClickListener(R.id.cut_sb).addOnClickListener(R.id.close_sb).addOnClickListener(R.id.open_ll)
                .addOnClickListener(R.id.share_sb).addOnClickListener(R.id.reverse_sb).addOnClickListener(R.id.symbol_tv)
                .addOnClickListener(R.id.symbol_name_tv);


        helper.setText(R.id.symbol_tv, item.getContractno());//品种代码

        helper.setText(R.id.symbol_name_tv, item.getContractname());//品种名称

        helper.setText(R.id.trade_num_tv, item.getQuantity());//手数

        helper.setText(R.id.profit_loss_tv, item.getProfit());//盈亏

        // Empty or null profit skips colouring, so the view keeps the colour from its last bind.
        // Zero counts as a gain: "0.00" gets the change colour, "-1.5" the up colour. Text that is
        // not a number makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getProfit())) {
            if (Double.parseDouble(item.getProfit()) >= 0) {
                helper.setTextColor(R.id.profit_loss_tv, QuotationStyle.getChangeColor());
            } else {
                helper.setTextColor(R.id.profit_loss_tv, QuotationStyle.getUpColor());
            }
        }

        helper.setText(R.id.permargin_tv, item.getMargin());//预估保证金

        helper.setText(R.id.nightfee_tv, item.getOvernightfee());//隔夜费

        helper.setText(R.id.stop_profit_tv, item.getStopprofit());//止盈价

        helper.setText(R.id.stop_loss_tv, item.getStoploss());//止损价

        helper.setText(R.id.open_price_tv, item.getBuyprice());//开仓价

        helper.setText(R.id.now_price_tv, item.getNowprice());//现价

        helper.setText(R.id.order_time_tv, item.getPostime());//买入时间

        helper.setText(R.id.order_no_tv, item.getOrderno());//单号

        // Position rows always pass false here, whereas the history adapter passes true and fills
        // this view with the close type.
        helper.setGone(R.id.handle_tip_tv, false);


        // The same eight views, each stop and order-time and order-number title with its value,
        // are switched together in both branches so the row never shows a half-expanded state.
        if (expandedIds.contains(item.getPosid())) {

            helper.setGone(R.id.stop_profit_title_tv, true).setGone(R.id.stop_profit_tv, true).
                    setGone(R.id.stop_loss_title_tv, true).setGone(R.id.stop_loss_tv, true)
                    .setGone(R.id.order_time_title_tv, true).setGone(R.id.order_time_tv, true)
                    .setGone(R.id.order_no_title_tv, true).setGone(R.id.order_no_tv, true);

            // The arrow icon follows the expanded state: up when the id is in the set, down
            // otherwise.
            helper.setImageResource(R.id.open_close_iv, R.mipmap.icon_more_up_white);

        } else {

            helper.setGone(R.id.stop_profit_title_tv, false).setGone(R.id.stop_profit_tv, false).
                    setGone(R.id.stop_loss_title_tv, false).setGone(R.id.stop_loss_tv, false)
                    .setGone(R.id.order_time_title_tv, false).setGone(R.id.order_time_tv, false)
                    .setGone(R.id.order_no_title_tv, false).setGone(R.id.order_no_tv, false);

            helper.setImageResource(R.id.open_close_iv, R.mipmap.icon_more_down_white);
        }

        // The share button gets the opposite flag in simulation mode from the one it gets in real
        // mode.
        if (simulation) {
            helper.setGone(R.id.share_sb, false);
        } else {
            helper.setGone(R.id.share_sb, true);
        }

    }

    /**
     * Nothing is redrawn here; rows already on screen keep their old share-button state until they
     * are bound again.
     */
    public void setSimulation(boolean simulation) {
        this.simulation = simulation;
    }
}
