/*
 * Binds market quote rows and flashes price cells when a quote moves. UserSession.pendingAuth
 * together with the spread flag chooses between the market_list_cl1 layout (bid, spread, ask,
 * high/low) and the market_list_cl2 layout (two price cells). Each bind compares the new quote
 * with the snapshot kept in lastBeans for the same symbol, sets resting backgrounds and flash
 * overlays from the direction of change, and finally stores a fresh copy as the next baseline.
 * clearCache drops every baseline, so the next bind of each symbol draws without a flash.
 */
package com.jaldedex.trade.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.MarketOptionalListEntity;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.MarketUtil;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.ConvertUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketListAdapter extends BaseQuickAdapter<MarketOptionalListEntity.DataBean, BaseViewHolder> {
    /**
     * This flag is read only when UserSession.pendingAuth is true; otherwise the two-cell layout
     * with raw bid and ask is used.
     */
    private boolean spread;

    /**
     * Holds the last bound quote per symbol. Because copies are stored, an in-place update of the
     * list's bean cannot change the baseline before it is compared.
     */
    private Map<String, MarketOptionalListEntity.DataBean> lastBeans = new HashMap<>();

    /**
     * The row layout is fixed to item_market_list, which has to hold both the cl1 and cl2 variants
     * because convert switches between them.
     */
    public MarketListAdapter(@Nullable List<MarketOptionalListEntity.DataBean> data) {
        super(R.layout.item_market_list, data);
    }

    /**
     * Only rows bound after this call see the new value; rows already on screen keep their layout
     * until they are rebound.
     */
    public void setSpread(boolean spread){
        this.spread = spread;
    }

    /**
     * Copies the fields the rows read, except that every "%" is stripped from upDownRate, so
     * "1.25%" becomes "1.25", and preClose is read through its getter.
     */
    private MarketOptionalListEntity.DataBean copyItem(MarketOptionalListEntity.DataBean item){
        MarketOptionalListEntity.DataBean temp = new MarketOptionalListEntity.DataBean();
        temp.bidPrice = item.bidPrice;
        temp.askPrice = item.askPrice;
        temp.openStatus = item.openStatus;
        temp.contractid = item.contractid;
        temp.symbol = item.symbol;
        temp.symbolName = item.symbolName;
        temp.contractTypeId = item.contractTypeId;
        temp.high = item.high;
        temp.low = item.low;
        temp.askForDiffer = item.askForDiffer;
        temp.bidForDiffer = item.bidForDiffer;
        temp.spread = item.spread;
        temp.upDownRate = item.upDownRate.replace("%","");
        temp.preClose = item.getPreClose();
        return temp;
    }

    /**
     * view闪烁一次
     */
    private void flashView(final View view){
        // The overlay is shown, plays anim_market_alpha once and is hidden again when the
        // animation ends, so an anim view is visible only while it flashes.
        Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.anim_market_alpha);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * After this call, each symbol's next bind takes the no-baseline path, with resting
     * backgrounds and no flash.
     */
    public void clearCache(){
        lastBeans.clear();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MarketOptionalListEntity.DataBean item) {
        // Returning here also skips the snapshot at the end of convert, so a null row changes no
        // baseline.
        if (item == null) return;
        // pendingAuth is read on every bind, so a change to the session flag appears only as rows
        // are rebound.
        if (UserSession.pendingAuth){
            if (spread){
                // 需要展示点差
                helper.setGone(R.id.market_list_cl1,true);
                helper.setGone(R.id.market_list_cl2,false);
                // Empty or null high and low values become "" so the formatted high/low line never
                // shows "null". Each listed child is registered for child clicks, so taps on the
                // prices, spread, names and high/low line all reach the adapter's child click
                // handling.
                helper.setText(R.id.symbol_tv1,item.getSymbolName())
                        .setText(R.id.symbol_name_tv1,item.getSymbol())
                        .setText(R.id.des_tv, mContext.getString(R.string.s_high_low_price, TextUtils.isEmpty(item.getHigh()) ? "" : item.getHigh(), TextUtils.isEmpty(item.getLow()) ? "" : item.getLow()))
                        .setText(R.id.buy_tv1,ConvertUtil.changTVsize(item.getBidPrice()))
                        .setText(R.id.spread_tv, item.getSpread())
                        .setText(R.id.sell_tv1,ConvertUtil.changTVsize(item.getAskPrice()))
                        .addOnClickListener(R.id.market_list_cl1)
                        .addOnClickListener(R.id.buy_tv1)
                        .addOnClickListener(R.id.spread_tv)
                        .addOnClickListener(R.id.sell_tv1)
                        .addOnClickListener(R.id.symbol_tv1)
                        .addOnClickListener(R.id.symbol_name_tv1)
                        .addOnClickListener(R.id.des_tv);
                // An openStatus of "0" greys the bid, ask and spread cells, applies the disable
                // background and hides both flash overlays. The quote still becomes the new
                // baseline at the end of convert, so after reopening the first comparison is made
                // against the closed-period price.
                if ("0".equals(item.getOpenStatus())){
                    helper.setBackgroundRes(R.id.buy_normal_v1, R.drawable.bg_market_disable)
                            .setGone(R.id.buy_anim_v1,false)
                            .setTextColor(R.id.buy_tv1, ContextCompat.getColor(mContext,R.color.C4_10))
                            .setBackgroundRes(R.id.sell_normal_v1, R.drawable.bg_market_disable)
                            .setGone(R.id.sell_anim_v1,false)
                            .setTextColor(R.id.sell_tv1,ContextCompat.getColor(mContext,R.color.C4_10))
                            .setBackgroundRes(R.id.spread_tv,R.drawable.bg_market_disable)
                            .setTextColor(R.id.spread_tv,ContextCompat.getColor(mContext,R.color.C4_10));
                }else{
                    // For an open market the text turns white and the spread cell gets
                    // bg_market_spread with C5 text. This also restores a holder that a closed row
                    // had greyed. The bid and ask backgrounds then come from the baseline
                    // comparison below.
                    helper.setTextColor(R.id.buy_tv1,ContextCompat.getColor(mContext,R.color.white))
                            .setTextColor(R.id.sell_tv1,ContextCompat.getColor(mContext,R.color.white))
                            .setBackgroundRes(R.id.spread_tv,R.drawable.bg_market_spread)
                            .setTextColor(R.id.spread_tv, ContextCompat.getColor(mContext,R.color.C5));
                    // With no baseline, the bid cell rests on the alt background and the ask cell
                    // on the plain one, and neither flashes.
                    MarketOptionalListEntity.DataBean lastbean = lastBeans.get(item.getSymbol());
                    if (lastbean == null){
                        helper.setBackgroundRes(R.id.buy_normal_v1,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                .setGone(R.id.buy_anim_v1,false)
                                .setBackgroundRes(R.id.sell_normal_v1, QuotationStyle.getMarketBackgroundResAlpha70())
                                .setGone(R.id.sell_anim_v1,false);
                    }else{
                        // For the bid cell, a rise rests alt and flashes alt, a fall rests plain
                        // and flashes plain, and no change rests alt without a flash. For example,
                        // a last bid of 1.2000 and a new bid of 1.2003 is a rise, so buy_anim_v1
                        // flashes alt.
                        if (ConvertUtil.convertToDouble(item.getBidPrice())> ConvertUtil.convertToDouble(lastbean.getBidPrice())){
                            helper.setBackgroundRes(R.id.buy_normal_v1,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                    .setBackgroundRes(R.id.buy_anim_v1,QuotationStyle.getMarketAltBackgroundRes());

                            // The anim background is set before flashView runs, so the flash
                            // already uses the new colour.
                            flashView(helper.getView(R.id.buy_anim_v1));
                        }else if (ConvertUtil.convertToDouble(item.getBidPrice())< ConvertUtil.convertToDouble(lastbean.getBidPrice())){
                            helper.setBackgroundRes(R.id.buy_normal_v1,QuotationStyle.getMarketBackgroundResAlpha70())
                                    .setBackgroundRes(R.id.buy_anim_v1,QuotationStyle.getMarketBackgroundRes());
                            flashView(helper.getView(R.id.buy_anim_v1));
                        }else{
                            helper.setBackgroundRes(R.id.buy_normal_v1,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                    .setGone(R.id.buy_anim_v1,false);

                        }
                        // The ask cell follows the same rules, except that an unchanged ask rests
                        // on the plain background, which matches the no-baseline default.
                        if (ConvertUtil.convertToDouble(item.getAskPrice())> ConvertUtil.convertToDouble(lastbean.getAskPrice())){
                            helper.setBackgroundRes(R.id.sell_normal_v1,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                    .setBackgroundRes(R.id.sell_anim_v1,QuotationStyle.getMarketAltBackgroundRes());

                            flashView(helper.getView(R.id.sell_anim_v1));
                        }else if (ConvertUtil.convertToDouble(item.getAskPrice())< ConvertUtil.convertToDouble(lastbean.getAskPrice())){
                            helper.setBackgroundRes(R.id.sell_normal_v1,QuotationStyle.getMarketBackgroundResAlpha70())
                                    .setBackgroundRes(R.id.sell_anim_v1,QuotationStyle.getMarketBackgroundRes());
                            flashView(helper.getView(R.id.sell_anim_v1));
                        }else{
                            helper.setBackgroundRes(R.id.sell_normal_v1, QuotationStyle.getMarketBackgroundResAlpha70())
                                    .setGone(R.id.sell_anim_v1,false);
                        }
                    }
                }
            }else{
                //不需要展示点差
                helper.setGone(R.id.market_list_cl1,false);
                helper.setGone(R.id.market_list_cl2,true);
                // In this layout buy_tv2 shows the transformed up/down rate instead of the bid,
                // and both cells share one background.
                helper.setText(R.id.symbol_tv2,item.getSymbolName())
                        .setText(R.id.symbol_name_tv2,item.getSymbol())
                        .setText(R.id.sell_tv2,item.getAskPrice())
                        .setText(R.id.buy_tv2, MarketUtil.transformUpDownRate(item.getUpDownRate()))
                        .addOnClickListener(R.id.market_list_cl2)
                        .addOnClickListener(R.id.sell_tv2)
                        .addOnClickListener(R.id.buy_tv2)
                        .addOnClickListener(R.id.symbol_tv2)
                        .addOnClickListener(R.id.symbol_name_tv2);
                // Closed handling here matches the spread layout, except that there is no spread
                // cell to grey.
                if ("0".equals(item.getOpenStatus())){
                    helper.setBackgroundRes(R.id.buy_normal_v2,R.drawable.bg_market_disable)
                            .setGone(R.id.buy_anim_v2,false)
                            .setTextColor(R.id.buy_tv2, ContextCompat.getColor(mContext,R.color.C4_10))
                            .setBackgroundRes(R.id.sell_normal_v2,R.drawable.bg_market_disable)
                            .setGone(R.id.sell_anim_v2,false)
                            .setTextColor(R.id.sell_tv2, ContextCompat.getColor(mContext,R.color.C4_10));
                }else{
                    helper.setTextColor(R.id.buy_tv2,ContextCompat.getColor(mContext,R.color.white))
                            .setTextColor(R.id.sell_tv2,ContextCompat.getColor(mContext,R.color.white));
                    // askPrice and preClose go through the tolerant converter here. An ask at or above
                    // the previous close colours both cells alt, and below it colours them plain.
                    // For example, ask 1.2050 with preClose 1.2000 gives 0.0050, so both cells use
                    // alt.
                    if (ConvertUtil.convertToDouble(item.askPrice) - ConvertUtil.convertToDouble(item.preClose)>=0){
                        helper.setBackgroundRes(R.id.sell_normal_v2,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                .setBackgroundRes(R.id.buy_normal_v2,QuotationStyle.getMarketAltBackgroundResAlpha70());
                    }else {
                        helper.setBackgroundRes(R.id.sell_normal_v2,QuotationStyle.getMarketBackgroundResAlpha70())
                                .setBackgroundRes(R.id.buy_normal_v2,QuotationStyle.getMarketBackgroundResAlpha70());
                    }
                    MarketOptionalListEntity.DataBean lastbean = lastBeans.get(item.getSymbol());
                    // With no baseline both overlays are hidden, and the preClose-based background
                    // set above stays.
                    if (lastbean == null){
                        helper.setGone(R.id.sell_anim_v2,false)
                                .setGone(R.id.buy_anim_v2,false);
                    }else{
                        // Both overlays follow the ask alone, because the bid is not compared in
                        // this layout. For example, an ask of 1.2050 after 1.2060 is a fall, so
                        // both cells flash plain.
                        if (ConvertUtil.convertToDouble(item.getAskPrice())> ConvertUtil.convertToDouble(lastbean.getAskPrice())){
                            helper.setBackgroundRes(R.id.sell_anim_v2, QuotationStyle.getMarketAltBackgroundRes())
                                    .setBackgroundRes(R.id.buy_anim_v2,QuotationStyle.getMarketAltBackgroundRes());
                            flashView(helper.getView(R.id.sell_anim_v2));
                            flashView(helper.getView(R.id.buy_anim_v2));
                        }else if (ConvertUtil.convertToDouble(item.getAskPrice())< ConvertUtil.convertToDouble(lastbean.getAskPrice())){
                            helper.setBackgroundRes(R.id.sell_anim_v2,QuotationStyle.getMarketBackgroundRes())
                                    .setBackgroundRes(R.id.buy_anim_v2,QuotationStyle.getMarketBackgroundRes());
                            flashView(helper.getView(R.id.sell_anim_v2));
                            flashView(helper.getView(R.id.buy_anim_v2));
                        }else{
                            // An unchanged ask gives no flash and leaves the preClose-based
                            // background in place.
                            helper.setGone(R.id.sell_anim_v2,false)
                                    .setGone(R.id.buy_anim_v2,false);
                        }
                    }
                }
            }
        }else{
            //不需要展示点差
            helper.setGone(R.id.market_list_cl1,false);
            helper.setGone(R.id.market_list_cl2,true);
            // Without pendingAuth, the two-cell layout shows the raw bid and ask, and each cell is
            // judged on its own price as in the spread layout.
            helper.setText(R.id.symbol_tv2,item.getSymbolName())
                    .setText(R.id.symbol_name_tv2,item.getSymbol())
                    .setText(R.id.buy_tv2, item.getBidPrice())
                    .setText(R.id.sell_tv2,item.getAskPrice())
                    .addOnClickListener(R.id.market_list_cl2)
                    .addOnClickListener(R.id.buy_tv2)
                    .addOnClickListener(R.id.sell_tv2)
                    .addOnClickListener(R.id.symbol_tv2)
                    .addOnClickListener(R.id.symbol_name_tv2);
            // This is the same closed-market handling as the other two-cell branch.
            if ("0".equals(item.getOpenStatus())){
                helper.setBackgroundRes(R.id.buy_normal_v2,R.drawable.bg_market_disable)
                        .setGone(R.id.buy_anim_v2,false)
                        .setTextColor(R.id.buy_tv2, ContextCompat.getColor(mContext,R.color.C4_10))
                        .setBackgroundRes(R.id.sell_normal_v2,R.drawable.bg_market_disable)
                        .setGone(R.id.sell_anim_v2,false)
                        .setTextColor(R.id.sell_tv2, ContextCompat.getColor(mContext,R.color.C4_10));
            }else{
                // The white text restores the open-state colour on a holder that a closed row may
                // have greyed.
                helper.setTextColor(R.id.buy_tv2,ContextCompat.getColor(mContext,R.color.white))
                        .setTextColor(R.id.sell_tv2,ContextCompat.getColor(mContext,R.color.white));
                MarketOptionalListEntity.DataBean lastbean = lastBeans.get(item.getSymbol());
                if (lastbean == null){
                    // These are the same resting defaults as in the spread layout: alt for the
                    // bid, plain for the ask, and no flash.
                    helper.setBackgroundRes(R.id.buy_normal_v2,QuotationStyle.getMarketAltBackgroundResAlpha70())
                            .setGone(R.id.buy_anim_v2,false)
                            .setBackgroundRes(R.id.sell_normal_v2,QuotationStyle.getMarketBackgroundResAlpha70())
                            .setGone(R.id.sell_anim_v2,false);
                }else{
                    // Bid and ask changes are judged separately, so one cell can flash alt while
                    // the other flashes plain, for example when the bid rises and the ask falls.
                    if (ConvertUtil.convertToDouble(item.getBidPrice())> ConvertUtil.convertToDouble(lastbean.getBidPrice())){
                        helper.setBackgroundRes(R.id.buy_normal_v2,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                .setBackgroundRes(R.id.buy_anim_v2,QuotationStyle.getMarketAltBackgroundRes());
                        flashView(helper.getView(R.id.buy_anim_v2));
                    }else if (ConvertUtil.convertToDouble(item.getBidPrice())< ConvertUtil.convertToDouble(lastbean.getBidPrice())){
                        helper.setBackgroundRes(R.id.buy_normal_v2,QuotationStyle.getMarketBackgroundResAlpha70())
                                .setBackgroundRes(R.id.buy_anim_v2,QuotationStyle.getMarketBackgroundRes());
                        flashView(helper.getView(R.id.buy_anim_v2));
                    }else{
                        helper.setBackgroundRes(R.id.buy_normal_v2,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                .setGone(R.id.buy_anim_v2,false);
                    }
                    if (ConvertUtil.convertToDouble(item.getAskPrice())> ConvertUtil.convertToDouble(lastbean.getAskPrice())){
                        helper.setBackgroundRes(R.id.sell_normal_v2,QuotationStyle.getMarketAltBackgroundResAlpha70())
                                .setBackgroundRes(R.id.sell_anim_v2,QuotationStyle.getMarketAltBackgroundRes());
                        flashView(helper.getView(R.id.sell_anim_v2));
                    }else if (ConvertUtil.convertToDouble(item.getAskPrice())< ConvertUtil.convertToDouble(lastbean.getAskPrice())){
                        helper.setBackgroundRes(R.id.sell_normal_v2,QuotationStyle.getMarketBackgroundResAlpha70())
                                .setBackgroundRes(R.id.sell_anim_v2,QuotationStyle.getMarketBackgroundRes());
                        flashView(helper.getView(R.id.sell_anim_v2));
                    }else{
                        helper.setBackgroundRes(R.id.sell_normal_v2,QuotationStyle.getMarketBackgroundResAlpha70())
                                .setGone(R.id.sell_anim_v2,false);
                    }

                }

            }

        }
        // The copy is stored only after all comparisons, so the current quote is never compared
        // with itself. Every non-null bind replaces the baseline, whether the market is open or
        // closed.
        lastBeans.put(item.getSymbol(),copyItem(item));
    }
}
