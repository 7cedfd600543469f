package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.FlowAccountFragment;
import com.jaldedex.trade.util.ApiManager;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

public class FundFlowPresenter extends RxPresenter<FlowAccountFragment> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(69, this::requestFlowList);
        restartable(70, this::requestInAmount);
        restartable(71, this::requestOutAmount);
        restartable(130, this::requestFoundFlow);
        restartable(72, this::requestFlowTips);
        restartable(27, this::requestTransferConfig);
        restartable(174, this::requestTransferLogs);
    }

    public void loadTransferLog(String transferId) {
        Map<String, Object> map = new HashMap<>();
        map.put("flowId", transferId);
        start(174, map, null, null, null);
    }

    public void loadFlowTips(int pageIndex, int pageSize, String startTime, String endTime, String bizType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("bizType", bizType);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(72, requestBody, null, null, null);
    }

    private c_2 requestFlowList(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFlowList(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onFundStatusLoaded, (flowAccountFragment, throwable) -> {
                    throwable.printStackTrace();
                    flowAccountFragment.onRequestFinished();
                }), this::onFlowListError);
    }

    private void onFlowListError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    public void loadFlowList(String type) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("type", type);
        start(69, dataMap, null, null, null);
    }

    public void loadFoundFlow(int pageIndex, int pageSize, String startTime, String endTime, String status, String transter) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("status", status);
        map.put("transferStatus", transter);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(130, requestBody, null, null, null);
    }

    private c_2 requestFoundFlow(g0 requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFoundFlow(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onFoundFlowLoaded, (flowAccountFragment, throwable) -> {
                    throwable.printStackTrace();
                    flowAccountFragment.onRequestFinished();
                }), this::onFoundFlowError);
    }

    private void onFoundFlowError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    public void loadInAmount(int pageIndex, int pageSize, String startTime, String endTime, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("status", status);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(70, requestBody, null, null, null);
    }

    private c_2 requestInAmount(g0 requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getInAmount(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onInAmountLoaded,
                        (flowAccountFragment, throwable) -> {
                            throwable.printStackTrace();
                            flowAccountFragment.onRequestFinished();
                        }),
                        this::onInAmountError);
    }

    private void onInAmountError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    public void loadOutAmount(int pageIndex, int pageSize, String startTime, String endTime, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("status", status);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(71, requestBody, null, null, null);
    }

    private c_2 requestOutAmount(g0 requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getOutAmount(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onOutAmountLoaded,
                        (flowAccountFragment, throwable) -> {
                            throwable.printStackTrace();
                            flowAccountFragment.onRequestFinished();
                        }),
                        this::onOutAmountError);
    }

    private void onOutAmountError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    private c_2 requestFlowTips(g0 requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFlowTips(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onFlowTipLoaded, (flowAccountFragment, throwable) -> {
                    throwable.printStackTrace();
                    flowAccountFragment.onRequestFinished();
                }), this::onFlowTipError);
    }

    private void onFlowTipError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    private c_2 requestTransferConfig(String ignoreId, Object custom, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .authApi
                .getTransferConfig()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onTransferTypesLoaded, (flowAccountFragment, throwable) -> throwable.printStackTrace()));
    }

    public void loadTransferConfig() {
        start(27, null, null, null, null);
    }

    private c_2 requestTransferLogs(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getTransferLog(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FlowAccountFragment::onTransferLogLoaded, (flowAccountFragment, throwable) -> throwable.printStackTrace()));
    }
}
