/*
 * Fills each pending-order row from one order record: the direction picks a buy or sell label and
 * its fill colour, the bottom divider is switched off for the last row only, and the order's
 * fields are copied as text. Taps on the close button and the two symbol views are registered on
 * every bind so they reach the adapter's child-click handling.
 */
package com.jaldedex.trade.adapter;

import android.content.Context;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.QueryEntryOrdersResponse;
import com.jaldedex.trade.session.QuotationStyle;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.widget.superview.SuperButton;

/**
 * 在途单
 */
public class EntryOrderAdapter extends BaseQuickAdapter<QueryEntryOrdersResponse.DataBean.OrderlistBean, BaseViewHolder> {

    private Context context;

    public EntryOrderAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryEntryOrdersResponse.DataBean.OrderlistBean item) {

        // A null record returns before any view is touched, so a recycled holder keeps whatever
        // the previous row put in it.
        if (null == item) return;

        helper.addOnClickListener(R.id.close_sb).addOnClickListener(R.id.symbol_tv).addOnClickListener(R.id.symbol_name_tv);

        SuperButton superButton = helper.getView(R.id.lable_sb);

        // Only the exact string "1" counts as buy; any other value, null included, takes the sell
        // label and colour.
        if ("1".equals(item.getDirection())) {

            superButton.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();

            helper.setText(R.id.lable_sb, R.string.s_buy);

        } else {

            superButton.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();

            helper.setText(R.id.lable_sb, R.string.s_sell);
        }

        // Position is compared with the last index of the current data, e.g. with 3 rows only
        // position 2 takes the first branch, so the divider flag differs for the final row alone.
        if (helper.getAdapterPosition() == getData().size() - 1) {

            helper.setGone(R.id.split_bottom_view, false);

        } else {

            helper.setGone(R.id.split_bottom_view, true);
        }

        helper.setText(R.id.symbol_tv, item.getContractno());//品种代码

        helper.setText(R.id.symbol_name_tv, item.getContractname());//品种名称

        helper.setText(R.id.trade_num_tv, item.getQuantity());//手数

        helper.setText(R.id.price_tv, item.getBuyprice());//价格

        helper.setText(R.id.now_price_tv, item.getNowprice());//现价

        helper.setText(R.id.order_time_tv, item.getOrdertime());//日期

        helper.setText(R.id.permargin_tv, item.getMargin());//预估保证金

        helper.setText(R.id.order_no_tv, item.getOrderno());//订单号

    }
}
