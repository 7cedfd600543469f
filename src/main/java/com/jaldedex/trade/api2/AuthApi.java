package com.jaldedex.trade.api2;

import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BlockChainEntity;
import com.jaldedex.trade.mvp.entity.ChainPayFeeEntity;
import com.jaldedex.trade.mvp.entity.ExchangerateEntity;
import com.jaldedex.trade.mvp.entity.GetavailEntity;
import com.jaldedex.trade.mvp.entity.PayOutMethodEntity;
import com.jaldedex.trade.mvp.entity.TelegraphicTransferEntity;
import com.jaldedex.trade.mvp.entity.TransferfundconfigResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 出入金接口（ApiHosts.payBaseUrl）。
 */
public interface AuthApi {

    // 汇率
    @GET("Pay/GetExchangeRate")
    Observable<ExchangerateEntity> getExchangeRate(@QueryMap Map<String, Object> requestParam);

    // 出金方式与币种
    @GET("Pay/GetPayMethods")
    Observable<PayOutMethodEntity> getPayMethods(@QueryMap Map<String, Object> requestParam);

    // 链上出金手续费
    @GET("Pay/GetWithdrawFee")
    Observable<ChainPayFeeEntity> getWithdrawFee(@QueryMap Map<String, Object> requestParam);

    // 链上充值地址
    @GET("Pay/GetRechargeAddress")
    Observable<BlockChainEntity> getRechargeAddress(@QueryMap Map<String, Object> requestParam);

    // 电汇收款银行
    @GET("Pay/GetBankInfo")
    Observable<TelegraphicTransferEntity> getBankInfo(@QueryMap Map<String, Object> requestParam);

    // 电汇凭证上传
    @POST("Pay/SubmitTelegraphicRecharge")
    Observable<BaseEntity<Object>> submitTelegraphicRecharge(@QueryMap Map<String, String> requestParam, @Body MultipartBody body);

    // 出金申请
    @POST("Pay/SubmitWithdraw")
    Observable<BaseEntity> submitWithdraw(@Body RequestBody body);

    // 解绑银行卡
    @POST("Pay/UnbindBankCard")
    Observable<GetavailEntity> unbindBankCard(@Body RequestBody body);

    // 划转类型
    @GET("Pay/GetTransferConfig")
    Observable<TransferfundconfigResponse> getTransferConfig();
}
