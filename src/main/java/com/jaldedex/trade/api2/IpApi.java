/*
 * Retrofit service on the user host for the caller's IP and for a payment jump address fetched by
 * full URL.
 */
package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.IpEntity;
import com.jaldedex.trade.mvp.entity.PayJumpUrlEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 客户端 IP 查询（ApiHosts.userBaseUrl），以及按完整 URL 取支付跳转地址。
 */
public interface IpApi {

    @GET("Ip/GetClientIp")
    Observable<IpEntity> getClientIp();

    @GET
    Observable<PayJumpUrlEntity> getPayJumpUrl(@Url String url);
}
