package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.SimulateTradeOrderFragment;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ApiManager;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

public class UserBalancePresenter extends RxPresenter<SimulateTradeOrderFragment> {

    private static final int USER_BALANCE_REQ = 146;
    private static final int USER_ASSET_REQ = 147;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(USER_BALANCE_REQ, this::pollUserBalance);
        restartable(USER_ASSET_REQ, this::pollUserAsset);
    }

    private c_2 pollUserAsset(g0 data, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.getUserAsset(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(split((f, data1) -> f.showBalance(data1),
                        (f, throwable) -> throwable.printStackTrace()));
    }

    public void loadBalance() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("usertoken", UserSession.userToken);
        String encryptParams = DesCipher.encryptString(ApiManager.urlString(params));
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encryptParams);
        start(USER_ASSET_REQ, requestBody, null, null, null);
    }

    public void loadBalanceDetail() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("usertoken", UserSession.userToken);
        String encryptParams = DesCipher.encryptString(ApiManager.urlString(params));
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encryptParams);
        start(USER_BALANCE_REQ, requestBody, null, null, null);
    }

    private c_2 pollUserBalance(g0 data, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.getUserBalance(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(split((f, data1) -> f.showBalance(data1),
                        (f, throwable) -> throwable.printStackTrace()));
    }
}
