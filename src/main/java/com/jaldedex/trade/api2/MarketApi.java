/*
 * Retrofit service for the simulated-account backend, created by ApiClient on stradeBaseUrl. Every
 * POST takes a RequestBody the caller has already built, so encryption and content type are the
 * caller's job. getSymbolPrice is the one GET and takes a plain string query map, in which
 * Retrofit rejects null keys or values. Several calls return the same entity types as their
 * TradeApi counterparts, and a call is sent only when its Observable is subscribed.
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
import com.jaldedex.trade.mvp.entity.UserBalanceEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 模拟账户交易接口（ApiHosts.stradeBaseUrl），与 TradeApi 一一对应。请求体均为 DesCipher 加密后的文本。
 */
public interface MarketApi {

    // 合约下单页信息
    @POST("Simulate/QueryOrderDetail")
    Observable<BuyPageEntity> queryOrderDetail(@Body RequestBody body);

    // 模拟下单
    @POST("Simulate/CancelOrder")
    Observable<OrderEntity> cancelOrder(@Body RequestBody body);

    // 模拟账户资金
    @POST("Simulate/GetUserAsset")
    Observable<UserBalanceEntity> getUserAsset(@Body RequestBody body);

    // 合约最新价
    @GET("Simulate/GetSymbolPrice")
    Observable<SymbolAndPriceEntity> getSymbolPrice(@QueryMap Map<String, String> requestParam);

    // 持仓的止盈止损设置
    @POST("Simulate/GetShowSettings")
    Observable<ShowsetsltpeEntity> getShowSettings(@Body RequestBody body);

    /**
     * Writes take-profit and stop-loss for a position; the reply types only the BaseEntity status,
     * and its data is untyped.
     */
    @POST("Simulate/SetStopProfitLoss")
    Observable<BaseEntity<Object>> setStopProfitLoss(@Body RequestBody body);

    // 持仓
    @POST("Simulate/QueryShareEntries")
    Observable<QueryPositionResponse> queryShareEntries(@Body RequestBody body);

    // 挂单
    @POST("Simulate/QueryTransactionHistoryByTime")
    Observable<QueryEntryOrdersResponse> queryTransactionHistoryByTime(@Body RequestBody body);

    // 平仓历史
    @POST("Simulate/QueryTransactionHistory")
    Observable<QueryTransactionHistoryResponse> queryTransactionHistory(@Body RequestBody body);

    // 持仓操作 {posid, quantity}
    @POST("Simulate/ClosePosition")
    Observable<BaseEntity<Object>> closePosition(@Body RequestBody body);

    // 撤单 {orderno}
    @POST("Simulate/QueryOrderStatus")
    Observable<BaseEntity<Object>> queryOrderStatus(@Body RequestBody body);

    // 持仓操作 {posid, quantity}
    @POST("Simulate/SellPosition")
    Observable<BaseEntity<Object>> sellPosition(@Body RequestBody body);
}
