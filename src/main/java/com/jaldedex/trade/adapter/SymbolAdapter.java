/*
 * Fills each default-symbol row with its code, name, current price and change rate. The
 * change-rate string alone is passed three times to QuotationStyle to pick the price text colour,
 * the rate button's fill and the row background, so all three always follow the same rule for the
 * same value. All four text views register click listeners.
 */
package com.jaldedex.trade.adapter;

import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.DefaultSymbolEntity;
import com.jaldedex.trade.session.QuotationStyle;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.widget.superview.SuperButton;

/**
 * 默认品种适配器
 */
public class SymbolAdapter extends BaseQuickAdapter<DefaultSymbolEntity.SymbolEntity, BaseViewHolder> {

    public SymbolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefaultSymbolEntity.SymbolEntity item) {

        // A null entry leaves the recycled views unchanged.
        if (null == item) return;

        helper.setText(R.id.symbol_tv, item.getSymbol());

        helper.setText(R.id.symbol_name_tv, item.getName());

        helper.setText(R.id.now_price_tv, item.getNowPrice());

        helper.setText(R.id.updownrate_sb, item.getUpDownRate());// 涨跌幅

        // Registering all four views makes a tap anywhere on the row's text reach the adapter's
        // child-click handling.
        helper.addOnClickListener(R.id.symbol_tv).addOnClickListener(R.id.symbol_name_tv).addOnClickListener(R.id.now_price_tv).addOnClickListener(R.id.updownrate_sb);

        // The same rate string drives this colour and the button fill below, keeping price and
        // rate tinted alike.
        helper.setTextColor(R.id.now_price_tv, QuotationStyle.getChangeColorFor(item.getUpDownRate()));

        SuperButton superButton = helper.getView(R.id.updownrate_sb);
        superButton.setShapeSolidColor(QuotationStyle.getChangeColorFor(item.getUpDownRate())).setUseShape();

        LinearLayout linearLayout = helper.getView(R.id.symbol_ll);
        linearLayout.setBackground(QuotationStyle.getChangeDrawableFor(item.getUpDownRate()));

    }
}
