/*
 * Retrofit service for the quote host, created by ApiClient on hqBaseUrl. Reads use query maps,
 * watchlist and pop-up writes take a caller-built RequestBody, and the two guess-activity posts
 * send their map as form fields through @FormUrlEncoded with @FieldMap. Object map values go out
 * as their string form, and Retrofit throws on a null key or value in any of these maps.
 */
package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.ActivityRewardEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.CandleLinesEntitiy;
import com.jaldedex.trade.mvp.entity.CheckInWatchEntity;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.jaldedex.trade.mvp.entity.ContracttypeEntity;
import com.jaldedex.trade.mvp.entity.GetPopUpEntity;
import com.jaldedex.trade.mvp.entity.GuessActivityEntity;
import com.jaldedex.trade.mvp.entity.MarketOptionalListEntity;
import com.jaldedex.trade.mvp.entity.RechargActivityEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 行情接口（ApiHosts.hqBaseUrl）：K线、合约、自选、首页弹窗与竞猜活动。
 */
public interface QuoteApi {

    // K线
    @GET("Candle/GetCandleLines")
    Observable<CandleLinesEntitiy> getCandleLines(@QueryMap Map<String, String> requestParam);

    // 合约分类
    @GET("Contract/GetContractTypes")
    Observable<ContracttypeEntity> getContractTypes(@QueryMap Map<String, String> requestParam);

    // 某分类下的合约，contracttypeid 为空时取全部
    @GET("Contract/GetContractDataList")
    Observable<ContractdatalistEntity> getContractDataList(@QueryMap Map<String, Object> requestParam);

    // 自选列表
    @GET("Optional/GetOptionalList")
    Observable<MarketOptionalListEntity> getOptionalList();

    // 保存整个自选列表
    @POST("Optional/SaveOptionalSymbol")
    Observable<BaseEntity> saveOptionalSymbol(@Body RequestBody body);

    // 加入自选
    @POST("Optional/AddOptional")
    Observable<BaseEntity<Object>> addOptional(@Body RequestBody body);

    // 移出自选
    @POST("Optional/RemoveOptional")
    Observable<BaseEntity<Object>> removeOptional(@Body RequestBody body);

    // 是否已在自选中
    @GET("Optional/CheckInOptional")
    Observable<CheckInWatchEntity> checkInOptional(@QueryMap Map<String, Object> requestParam);

    /**
     * Pop-ups for the home screen, read with no arguments; postPopUp below reports one as shown.
     */
    @GET("PopUp/GetPopUps")
    Observable<GetPopUpEntity> getPopUps();

    // 弹窗已展示
    @POST("PopUp/PostPopUp")
    Observable<BaseEntity> postPopUp(@Body RequestBody body);

    /**
     * Current guess activity, whose direction is sent by submitGuessDirection and whose reward is
     * claimed by getActivityReward.
     */
    @GET("Guess/GetGuess")
    Observable<GuessActivityEntity> getGuess();

    /**
     * Recharge activity details, with no request parameters.
     */
    @GET("Guess/GetRechargeActivity")
    Observable<RechargActivityEntity> getRechargeActivity();

    // 领取红包
    @FormUrlEncoded
    @POST("Guess/GetActivityReward")
    Observable<ActivityRewardEntity> getActivityReward(@FieldMap Map<String, Object> requestParam);

    // 提交竞猜方向
    @FormUrlEncoded
    @POST("Guess/SubmitGuessDirection")
    Observable<BaseEntity> submitGuessDirection(@FieldMap Map<String, Object> requestParam);
}
