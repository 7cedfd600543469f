package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.DepositPayInChannelPageEntity;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.TransferfundconfigResponse;
import com.jaldedex.trade.mvp.entity.WithdrawPayOutChannelPageEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 支付 v2 接口（ApiHosts.payV2BaseUrl）。
 */
public interface OrderApi {

    // 入金方式
    @GET("Order/GetPayMethods")
    Observable<PayInMethodV2Entity> getPayMethods(@QueryMap Map<String, Object> requestParam);

    // 链上入金通道
    @GET("Order/GetPayOrder")
    Observable<DepositPayInChannelPageEntity> getPayOrder(@Query("payId") String payId);

    // 链上出金协议
    @GET("Order/GetChainProtocols")
    Observable<WithdrawPayOutChannelPageEntity> getChainProtocols(@Query("payId") String payId);

    // 资金划转的账户配置
    @GET("Order/GetTransferConfig")
    Observable<TransferfundconfigResponse> getTransferConfig();

    // 资金划转 {applicantId, receiverId, amount}
    @FormUrlEncoded
    @POST("Order/Transfer")
    Observable<BaseEntity<Object>> transfer(@FieldMap Map<String, String> requestParam);
}
