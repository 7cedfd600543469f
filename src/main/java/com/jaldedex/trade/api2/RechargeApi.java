/*
 * Retrofit service whose single call fetches a caller-supplied absolute URL, ignoring the
 * payBaseUrl it is built on.
 */
package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 充值提交，地址为支付方式给出的完整 URL（参数已拼在查询串中）。
 */
public interface RechargeApi {

    @GET
    Observable<BaseEntity<String>> submitRecharge(@Url String url);
}
