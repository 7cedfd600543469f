/*
 * Retrofit service for the live-account trading backend, created by ApiClient on tradeBaseUrl and
 * mirroring MarketApi. Every POST takes a RequestBody the caller has already built;
 * getSymbolPrice, getTradeRule and getTradeRuleList are the GETs. Matching calls in the two
 * interfaces return the same entity types, so a live reply and a simulated reply for the same
 * action share one shape.
 */
package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BuyPageEntity;
import com.jaldedex.trade.mvp.entity.OrderEntity;
import com.jaldedex.trade.mvp.entity.QueryEntryOrdersResponse;
import com.jaldedex.trade.mvp.entity.QueryPositionResponse;
import com.jaldedex.trade.mvp.entity.QueryTransactionHistoryResponse;
import com.jaldedex.trade.mvp.entity.ShowsetsltpeEntity;
import com.jaldedex.trade.mvp.entity.SymbolAndPriceEntity;
import com.jaldedex.trade.mvp.entity.TradeRuleListEntity;
import com.jaldedex.trade.mvp.entity.TraseRuleDetailEntity;
import com.jaldedex.trade.mvp.entity.UserBalanceEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 实盘交易接口（ApiHosts.tradeBaseUrl）。请求体均为 DesCipher 加密后的文本。
 */
public interface TradeApi {

    // 合约下单页信息
    @POST("Trade/GetBuyPage")
    Observable<BuyPageEntity> getBuyPage(@Body RequestBody body);

    // 下单
    @POST("Trade/SubmitTrade")
    Observable<OrderEntity> submitTrade(@Body RequestBody body);

    // 账户资金
    @POST("Trade/GetUserBalance")
    Observable<UserBalanceEntity> getUserBalance(@Body RequestBody body);

    // 合约最新价
    @GET("Trade/GetSymbolPrice")
    Observable<SymbolAndPriceEntity> getSymbolPrice(@QueryMap Map<String, String> requestParam);

    // 持仓的止盈止损设置
    @POST("Trade/GetPositionDetail")
    Observable<ShowsetsltpeEntity> getPositionDetail(@Body RequestBody body);

    /**
     * Changes take-profit and stop-loss on a live position, the counterpart of
     * MarketApi.setStopProfitLoss; only the status is typed.
     */
    @POST("Trade/ModifyStopProfitLoss")
    Observable<BaseEntity<Object>> modifyStopProfitLoss(@Body RequestBody body);

    // 持仓
    @POST("Trade/QueryPositions")
    Observable<QueryPositionResponse> queryPositions(@Body RequestBody body);

    // 挂单
    @POST("Trade/QueryEntryOrders")
    Observable<QueryEntryOrdersResponse> queryEntryOrders(@Body RequestBody body);

    // 平仓历史
    @POST("Trade/QueryTransactionHistory")
    Observable<QueryTransactionHistoryResponse> queryTransactionHistory(@Body RequestBody body);

    // 带 tradetoken 的持仓操作 {posid, quantity}
    @POST("Trade/SubmitOrder")
    Observable<BaseEntity<Object>> submitOrder(@Body RequestBody body);

    // 撤单
    @POST("Trade/CancelOrder")
    Observable<BaseEntity<Object>> cancelOrder(@Body RequestBody body);

    // 不带 tradetoken 的持仓操作 {posid, quantity}
    @POST("Trade/BuyPosition")
    Observable<BaseEntity<Object>> buyPosition(@Body RequestBody body);

    // 品种规则
    @GET("Trade/GetTradeRule")
    Observable<TraseRuleDetailEntity> getTradeRule(@QueryMap Map<String, Object> requestParam);

    /**
     * All trade rules, requested with no parameters; getTradeRule above returns one rule's detail
     * from a query map.
     */
    @GET("Trade/GetTradeRuleList")
    Observable<TradeRuleListEntity> getTradeRuleList();
}
