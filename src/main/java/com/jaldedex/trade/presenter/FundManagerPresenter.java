package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.FundManagerActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

public class FundManagerPresenter extends RxPresenter<FundManagerActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(27, this::requestUserDetail);
        restartable(28, this::requestTransfer);
        restartable(4, this::requestClientConfig);
    }

    /**
     * 获取客户端的配置
     */
    public void loadClientConfig() {
        Map<String, Object> clientTypeMap = new HashMap<>();
        clientTypeMap.put("clientType", "app");
        String originBody = ApiManager.urlString(clientTypeMap);
        String secretBody = DesCipher.encryptString(originBody);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(4, requestBody, null, null, null);
    }

    public void loadUserDetail() {
        start(27, null, null, null, null);
    }

    private c_2 requestUserDetail(String ignoreId, Object data, Object ignoreDelivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .orderApi
                .getUserDetail()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FundManagerActivity::onConfigLoaded, (fundManagerActivity, throwable) -> throwable.printStackTrace()));
    }

    public void submitTransfer(String fromId, String toId, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("applicantId", fromId);
        map.put("receiverId", toId);
        map.put("amount", amount);
        start(28, map, null, null, null);
    }

    private c_2 requestTransfer(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .orderApi
                .transfer(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(a_2.c())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(transferDelivery -> {
                    transferDelivery.split(FundManagerActivity::onTransferResult, (fundManagerActivity, throwable) -> {
                        throwable.printStackTrace();
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private c_2 requestClientConfig(g0 requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getClientConfig(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FundManagerActivity::onUserInfoLoaded, (fundManagerActivity, throwable) -> throwable.printStackTrace()));
    }
}
