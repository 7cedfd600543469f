/*
 * Retrofit service for news and shared information on newsBaseUrl, created by ApiClient. Reads are
 * GETs whose parameters come from query maps or from single @Query values such as the calendar
 * date; only the collect add and remove calls post form-encoded fields. Several replies are typed
 * loosely, as BaseEntity of String, Boolean or Object, so the caller interprets the data itself.
 * Retrofit throws on a null key or value in any map.
 */
package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.BannerEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BaseInfoEntity;
import com.jaldedex.trade.mvp.entity.EconomicdataEntity;
import com.jaldedex.trade.mvp.entity.EconomiceventsEntity;
import com.jaldedex.trade.mvp.entity.EconomicholidaysEntity;
import com.jaldedex.trade.mvp.entity.FreeVideoEntity;
import com.jaldedex.trade.mvp.entity.GuideImgEntity;
import com.jaldedex.trade.mvp.entity.InfoCollectEntity;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.mvp.entity.LaunchScreenEntity;
import com.jaldedex.trade.mvp.entity.LiveInfoEntity;
import com.jaldedex.trade.mvp.entity.NewsFlashEntity;
import com.jaldedex.trade.mvp.entity.OrderShareEntity;
import com.jaldedex.trade.mvp.entity.PupilEntity;
import com.jaldedex.trade.mvp.entity.TradeAnalysisEntity;
import com.jaldedex.trade.mvp.entity.TradeStrategySummaryEntity;
import com.jaldedex.trade.mvp.entity.TradeVideoEntity;
import com.jaldedex.trade.mvp.entity.UpdataEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 资讯与公共信息接口（ApiHosts.newsBaseUrl）。
 */
public interface ReportApi {

    // 客服、下载地址、关于我们等公共信息
    @GET("Common/GetBaseInfo")
    Observable<BaseInfoEntity> getBaseInfo();

    // 版本更新
    @GET("Common/GetUpdateInfo")
    Observable<UpdataEntity> getUpdateInfo(@QueryMap Map<String, String> requestParam);

    // 引导图
    @GET("Common/GetGuideImages")
    Observable<GuideImgEntity> getGuideImages(@QueryMap Map<String, String> requestParam);

    // 启动页
    @GET("Common/GetLaunchScreen")
    Observable<LaunchScreenEntity> getLaunchScreen();

    // 字典配置
    @GET("Common/QueryDicConfig")
    Observable<BaseEntity<String>> queryDicConfig(@QueryMap Map<String, Object> requestParam);

    // 新闻列表，newsType 区分栏目
    @GET("News/GetNewsList")
    Observable<InfoEntity> getNewsList(@QueryMap Map<String, Object> requestParam);

    // 快讯
    @GET("News/GetNewsFlash")
    Observable<NewsFlashEntity> getNewsFlash(@QueryMap Map<String, Object> requestParam);

    /**
     * Banners for the news pages, selected by whatever keys the caller puts in the map.
     */
    @GET("News/GetBanners")
    Observable<BannerEntity> getBanners(@QueryMap Map<String, Object> requestParam);

    // 收藏列表
    @GET("Collect/GetCollectList")
    Observable<InfoCollectEntity> getCollectList(@QueryMap Map<String, Object> requestParam);

    // 是否已收藏
    @GET("Collect/GetCollectStatus")
    Observable<BaseEntity<Boolean>> getCollectStatus(@QueryMap Map<String, Object> requestParam);

    /**
     * Bookmarks an item; the map is sent in a form-encoded body rather than in the query string.
     */
    @FormUrlEncoded
    @POST("Collect/AddCollect")
    Observable<BaseEntity<Object>> addCollect(@FieldMap Map<String, Object> requestParam);

    /**
     * Reverses addCollect with the same form encoding; getCollectStatus reports the resulting
     * state.
     */
    @FormUrlEncoded
    @POST("Collect/RemoveCollect")
    Observable<BaseEntity<Object>> removeCollect(@FieldMap Map<String, Object> requestParam);

    // 财经日历：数据
    @GET("Calendar/GetCalendarRange")
    Observable<EconomicdataEntity> getCalendarRange(@QueryMap Map<String, String> requestParam);

    // 财经日历：事件
    @GET("Calendar/GetCalendarDay")
    Observable<EconomiceventsEntity> getCalendarDay(@Query("date") String date);

    // 财经日历：假期
    @GET("Calendar/GetCalendarWeek")
    Observable<EconomicholidaysEntity> getCalendarWeek(@Query("date") String date);

    /**
     * Trade video list, with no request parameters.
     */
    @GET("Video/GetTradeVideos")
    Observable<TradeVideoEntity> getTradeVideos();

    // 直播信息
    @GET("Video/GetLiveInfo")
    Observable<LiveInfoEntity> getLiveInfo();

    // 往期视频
    @GET("Video/GetHistoryVideos")
    Observable<FreeVideoEntity> getHistoryVideos();

    /**
     * Video detail whose data is an untyped Object, so its shape is left to the caller.
     */
    @GET("Video/GetVideoDetail")
    Observable<BaseEntity<Object>> getVideoDetail(@QueryMap Map<String, Object> requestParam);

    // 交易分析
    @GET("Analysis/GetTradeAnalysis")
    Observable<TradeAnalysisEntity> getTradeAnalysis(@QueryMap Map<String, Object> requestParam);

    /**
     * Pupil list for the analysis pages, filtered by the caller's query map.
     */
    @GET("Analysis/GetPupils")
    Observable<PupilEntity> getPupils(@QueryMap Map<String, Object> requestParam);

    // 交易策略摘要
    @GET("Strategy/GetMasterAccount")
    Observable<TradeStrategySummaryEntity> getMasterAccount();

    // 晒单提示
    @GET("Share/QueryShareOrders")
    Observable<OrderShareEntity> queryShareOrders();
}
