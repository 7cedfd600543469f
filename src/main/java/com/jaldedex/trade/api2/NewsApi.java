package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.BannerActivityEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 活动接口（ApiHosts.activityBaseUrl）。
 */
public interface NewsApi {

    // 活动横幅，type 1 或 2；无横幅时 status 为 "302"
    @GET("Activity/GetBannerActivity")
    Observable<BannerActivityEntity> getBannerActivity(@QueryMap Map<String, Object> requestParam);
}
