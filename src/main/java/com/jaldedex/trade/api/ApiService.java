/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, pairing each method's
 * relative path with a request encoding and an RxJava Observable result. The paths carry no scheme
 * or host, so they resolve against the base URL of whichever Retrofit instance creates the proxy.
 * Requests take three shapes: form bodies built from @Field or @FieldMap under @FormUrlEncoded,
 * caller-built RequestBody or MultipartBody objects sent whole via @Body, and query strings from
 * @QueryMap on GETs. Retrofit Observables are cold, so nothing is sent until something subscribes,
 * and each subscription issues its own call.
 */
package com.jaldedex.trade.api;

import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BankInfoEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ChainAvailableEntity;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.CheckTradePwdEntity;
import com.jaldedex.trade.mvp.entity.DefaultSymbolEntity;
import com.jaldedex.trade.mvp.entity.FeedBackRecordEntity;
import com.jaldedex.trade.mvp.entity.FeedBackTagEntity;
import com.jaldedex.trade.mvp.entity.FlowTipEntity;
import com.jaldedex.trade.mvp.entity.FoundFlowEntity;
import com.jaldedex.trade.mvp.entity.FundStatusEntity;
import com.jaldedex.trade.mvp.entity.GetavailEntity;
import com.jaldedex.trade.mvp.entity.InAmountEntity;
import com.jaldedex.trade.mvp.entity.LastMt5SMSEntity;
import com.jaldedex.trade.mvp.entity.LoginEntity;
import com.jaldedex.trade.mvp.entity.MT5PwdEntity;
import com.jaldedex.trade.mvp.entity.NoticeEntity;
import com.jaldedex.trade.mvp.entity.OutAmountEntity;
import com.jaldedex.trade.mvp.entity.QuoteStatusEntity;
import com.jaldedex.trade.mvp.entity.RechargeNumEntity;
import com.jaldedex.trade.mvp.entity.RechargeRangeEntity;
import com.jaldedex.trade.mvp.entity.RegisterEntity;
import com.jaldedex.trade.mvp.entity.TransferLogEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.mvp.entity.UserInfoEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Response types fall into two groups: BaseEntity<T> wrappers whose payload type is named per
 * call, and dedicated entity classes parsed directly from the response body.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("User/ResetMt4AccountPwd")
    Observable<BaseEntity<Object>> resetMt4AccountPwd(@Field("code") String code);

    /**
     * Takes no parameters, so the request is the bare path with nothing appended.
     */
    @GET("Setting/GetFeedBackType")
    Observable<FeedBackTagEntity> getFeedBackTypes();

    /**
     * 设置合约排序
     */
    @FormUrlEncoded
    @POST("contract/setSort")
    Observable<BaseEntity> setContractSort(@FieldMap Map<String, Object> requestParam);

    /**
     * 获取合约最新的排序
     */
    @GET("contract/getSort")
    Observable<BaseEntity<Integer>> getContractSort();

    @GET("Wallet/JudgeHavePos")
    Observable<BaseEntity<Boolean>> judgeHavePos();

    @GET("Wallet/GetChannelTips")
    Observable<ChannelTipsEntity> getChannelTips(@QueryMap Map<String, Object> requestParam);

    @FormUrlEncoded
    @POST("Device/DeleteJPushToken")
    Observable<BaseEntity> deleteJPushToken(@FieldMap Map<String, Object> requestParam);

    @POST("Device/SetDevice")
    Observable<BaseEntity> setDevice(@Body RequestBody requestBody);

    @GET("Wallet/GetRechargeNum")
    Observable<BaseEntity<RechargeNumEntity>> getRechargeNum();

    @POST("User/GetUserInfo")
    Observable<UserDetailInfoEntity> getUserInfo(@Body RequestBody requestBody);


    //校验短信
    @FormUrlEncoded
    @POST("User/CheckVerifyCode")
    Observable<BaseEntity<Integer>> checkVerifyCode(@FieldMap Map<String, String> requestParam);

    //注册账号
    @FormUrlEncoded
    @POST("User/Register")
    Observable<RegisterEntity> register(@FieldMap Map<String, String> requestParam);

    //登录
    @FormUrlEncoded
    @POST("User/Login")
    Observable<LoginEntity> login(@FieldMap Map<String, String> requestParam);

    // 重置密码
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("User/ResetPassword")
    Observable<BaseEntity<UserInfoEntity>> resetPassword(@Body RequestBody body);

    /**
     * 校验交易密码
     */
    @FormUrlEncoded
    @POST("TradePassword/VaildPwd")
    Observable<CheckTradePwdEntity> validTradePwd(@FieldMap Map<String, Object> requestParam);

    //判断用户账号
    @FormUrlEncoded
    @POST("User/CheckAccount")
    Observable<BaseEntity> checkAccount(@FieldMap Map<String, String> requestParam);

    //设置交易密码
    @FormUrlEncoded
    @POST("TradePassword/Set")
    Observable<BaseEntity<String>> setTradePassword(@FieldMap Map<String, String> requestParam);

    //获取验证码
    @POST("User/GetVerifycode")
    Observable<BaseEntity<Integer>> getVerifyCode(@Body RequestBody body);

    // 设置个人信息基本信息
    @FormUrlEncoded
    @POST("Account/SetBasicInfo")
    Observable<BaseEntity<Object>> setBasicInfo(@FieldMap Map<String, String> fildsMap);

    /**
     * GET whose query string comes from the map; the response is a dedicated FlowTipEntity rather
     * than a BaseEntity wrapper.
     */
    @GET("Wallet/FlowAlertInfo")
    Observable<FlowTipEntity> getFlowAlertInfo(@QueryMap Map<String, Object> fieldsMap);

    /**
     * The wrapper's payload is parsed as a list of FundStatusEntity rather than a single object.
     */
    @GET("Wallet/GetFlowType")
    Observable<BaseEntity<List<FundStatusEntity>>> getFlowTypes(@QueryMap Map<String, Object> param);

    /**
     * 接收推送
     */
    @FormUrlEncoded
    @POST("Notification/ReceivePush")
    Observable<BaseEntity<Integer>> receivePush(@FieldMap Map<String, Object> requestParam);

    // 上传证件照
    @POST("Account/SetIdPhoto")
    Observable<BaseEntity<Object>> setIdPhoto(
            @Body MultipartBody params

    );
    //上传手持照片
    @POST("Account/SetHoldPhoto")
    Observable<BaseEntity<Object>> setHoldPhoto(
            @Body MultipartBody requestBody
    );
    // 上传签名照片
    @FormUrlEncoded
    @POST("Account/SetSignedPhoto")
    Observable<BaseEntity<Object>> setSignedPhoto(
            @FieldMap Map<String, String> fieldsMap
    );

    // 绑定邮箱
    @FormUrlEncoded
    @POST("User/SetEmail")
    Observable<BaseEntity<Object>> setEmail(
            @FieldMap Map<String, Object> fieldsMap
    );

    // 注销登录
    @GET("User/SignOut")
    Observable<BaseEntity<Object>> signOut();

    // 修改昵称
    @FormUrlEncoded
    @POST("User/AlterNickName")
    Observable<BaseEntity<Object>> alterNickName(
            @FieldMap Map<String, String> fieldsMap
    );

    @POST("User/SetHeadpic")
    Observable<BaseEntity<Object>> setHeadPic(@Body MultipartBody requestBody);

    @GET("User/AccountStatus")
    Observable<AccountStatusEntity> getAccountStatus();

    /**
     * Same upload shape as setHeadPic, but the result is a raw BaseEntity whose payload type is
     * unspecified.
     */
    @POST("Setting/Appointment")
    Observable<BaseEntity> appointment(@Body MultipartBody requestBody);

    /**
     * This GET and SetDone below share the Setting path prefix; this one reads through query
     * parameters, the other writes through form fields.
     */
    @GET("Setting/GetDone")
    Observable<BaseEntity<Boolean>> getSettingDone(@QueryMap Map<String, Object> requestParam);

    @FormUrlEncoded
    @POST("Setting/SetDone")
    Observable<BaseEntity> setSettingDone(@FieldMap Map<String, Object> requestParam);

    /**
     * Same request shape as resetMt4AccountPwd, a lone "code" form field, but the response parses
     * into MT5PwdEntity instead of BaseEntity<Object>.
     */
    @FormUrlEncoded
    @POST("User/ResetMt5AccountPwd")
    Observable<MT5PwdEntity> resetMt5AccountPwd(@Field("code") String code);

    @FormUrlEncoded
    @POST("Notification/UnReadNum")
    Observable<BaseEntity<Integer>> getUnReadNum(@FieldMap Map<String,Object> param);

    /**
     * Sends its list query as a multipart body, so the caller must build the parts rather than
     * pass a map.
     */
    @POST("Notification/GetPushNotificationList")
    Observable<NoticeEntity> getPushNotificationList(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("Sms/SendSMSAgain")
    Observable<BaseEntity> sendSmsAgain(@FieldMap Map<String,Object> param);

    /**
     * Returns a raw BaseEntity, so any payload arrives untyped and callers must cast or inspect
     * it.
     */
    @GET("Account/GetMT4Account")
    Observable<BaseEntity> getMt4Account();

    @GET("Sms/LastSmsMessage")
    Observable<LastMt5SMSEntity> getLastSmsMessage(@QueryMap Map<String,Object> param);

    /**
     * This and most Wallet endpoints below POST a caller-built RequestBody, so field names and
     * encoding are decided by the caller, not by this interface.
     */
    @POST("Wallet/AddBank")
    Observable<BaseEntity<Object>> addBank(@Body RequestBody body);

    @POST("Wallet/GetWalletBank")
    Observable<BaseEntity<List<BankInfoEntity>>> getWalletBanks(@Body RequestBody body);

    @POST("Wallet/TransferFundsLog")
    Observable<TransferLogEntity> getTransferFundsLog(@Body RequestBody body);

    @POST("Wallet/GetAvailable")
    Observable<GetavailEntity> getAvailable(@Body RequestBody body);

    @GET("Quote/GetDefaultSymbol")
    Observable<DefaultSymbolEntity> getDefaultSymbol();

    @POST("Wallet/FundMoneyFlowLog")
    Observable<FoundFlowEntity> getFundMoneyFlowLog(@Body RequestBody body);

    @GET("Wallet/GetRechargeRange")
    Observable<RechargeRangeEntity> getRechargeRange();

    @POST("Wallet/GetChainAvailable")
    Observable<ChainAvailableEntity> getChainAvailable(@Body RequestBody body);

    @POST("Wallet/InAmountlog")
    Observable<InAmountEntity> getInAmountLog(@Body RequestBody body);

    @POST("Wallet/OutAmountlog")
    Observable<OutAmountEntity> getOutAmountLog(@Body RequestBody body);

    /**
     * Submits feedback as form fields; past submissions are read separately through
     * Notification/GetFeddbackList below.
     */
    @FormUrlEncoded
    @POST("Setting/FeedBack")
    Observable<BaseEntity> sendFeedBack(@FieldMap Map<String,Object> param);

    @GET("Quote/Status")
    Observable<QuoteStatusEntity> getQuoteStatus();

    @FormUrlEncoded
    @POST("Notification/GetFeddbackList")
    Observable<FeedBackRecordEntity> getFeedbackList(@FieldMap Map<String,Object> param);

    /**
     * The payload is a String inside the BaseEntity wrapper, fetched with no parameters.
     */
    @GET("Wallet/GetChainNoAmountTips")
    Observable<BaseEntity<String>> getChainNoAmountTips();
}
