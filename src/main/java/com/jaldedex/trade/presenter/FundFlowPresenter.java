/*
 * Loads the account flow data for FlowAccountFragment: flow types, in-amount and out-amount
 * records, transfer logs, fund flow entries, the transfer configuration and a per-flow tip.
 * onCreate registers seven factories by id, and each public load method builds its parameters and
 * calls start with the matching id. The paged queries (70, 71, 72, 130) serialize a map with
 * ApiManager.urlString, encrypt it with DesCipher.encryptString and send it as a form-urlencoded
 * body, while the flow type and tip requests pass plain maps. Every factory fetches on an io
 * thread, passes through deliverFirst and delivers to a fragment callback on the main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.FlowAccountFragment;
import com.jaldedex.trade.util.ApiManager;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class FundFlowPresenter extends RxPresenter<FlowAccountFragment> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The pairing is: loadFlowList starts 69, loadInAmount 70, loadOutAmount 71, loadFoundFlow
        // 72, loadTransferLog 130, loadTransferConfig 27 and loadFlowTip 174.
        restartable(69, this::requestFlowList);
        restartable(70, this::requestInAmount);
        restartable(71, this::requestOutAmount);
        restartable(130, this::requestTransferLog);
        restartable(72, this::requestFoundFlow);
        restartable(27, this::requestTransferConfig);
        restartable(174, this::requestFlowTip);
    }

    /**
     * The tip query sends only the flow id as a plain map. Its factory just prints failures and
     * does not call onRequestFinished.
     */
    public void loadFlowTip(String flowId) {
        Map<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        start(174, map, null, null, null);
    }

    public void loadFoundFlow(int pageIndex, int pageSize, String startTime, String endTime, String bizType) {
        Map<String, Object> map = new HashMap<>();
        // Page numbers are turned into strings before serialization, so a pageIndex of 2 becomes
        // "2".
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("bizType", bizType);
        // The map itself is not sent. The server receives only the DesCipher output of the
        // serialized query, labelled with the form-urlencoded content type.
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(72, requestBody, null, null, null);
    }

    /**
     * Failures delivered through split and errors that reach the subscriber directly both end in
     * onRequestFinished, so the fragment is told the request ended on either path.
     */
    private Disposable requestFlowList(Map<String, Object> data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFlowTypes(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FlowAccountFragment::onFundStatusLoaded, (flowAccountFragment, throwable) -> {
                    throwable.printStackTrace();
                    flowAccountFragment.onRequestFinished();
                }), this::onFlowListError);
    }

    /**
     * This is the subscriber's error consumer, so it has no view argument and fetches the view
     * with getView() instead.
     */
    private void onFlowListError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    /**
     * Unlike the paged queries, the flow type request passes its map unencrypted.
     */
    public void loadFlowList(String type) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("type", type);
        start(69, dataMap, null, null, null);
    }

    /**
     * transferStatus is sent alongside status. Both are passed through as given, including null,
     * to ApiManager.urlString.
     */
    public void loadTransferLog(int pageIndex, int pageSize, String startTime, String endTime, String status, String transferStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("status", status);
        map.put("transferStatus", transferStatus);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        // This starts requestTransferLog, which posts the encrypted body to getTransferFundsLog.
        start(130, requestBody, null, null, null);
    }

    private Disposable requestTransferLog(RequestBody requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getTransferFundsLog(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FlowAccountFragment::onTransferLogLoaded, (flowAccountFragment, throwable) -> {
                    throwable.printStackTrace();
                    flowAccountFragment.onRequestFinished();
                }), this::onTransferLogError);
    }

    private void onTransferLogError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    /**
     * It builds the same encrypted form body as loadOutAmount. Only the start id and the endpoint
     * its factory calls differ.
     */
    public void loadInAmount(int pageIndex, int pageSize, String startTime, String endTime, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("status", status);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(70, requestBody, null, null, null);
    }

    private Disposable requestInAmount(RequestBody requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getInAmountLog(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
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
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(71, requestBody, null, null, null);
    }

    private Disposable requestOutAmount(RequestBody requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getOutAmountLog(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Handles id 72, the fund flow query built by loadFoundFlow. Both kinds of failure are
     * reported through onRequestFinished.
     */
    private Disposable requestFoundFlow(RequestBody requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFundMoneyFlowLog(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FlowAccountFragment::onFoundFlowLoaded, (flowAccountFragment, throwable) -> {
                    throwable.printStackTrace();
                    flowAccountFragment.onRequestFinished();
                }), this::onFoundFlowError);
    }

    private void onFoundFlowError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onRequestFinished();
    }

    /**
     * Reads the transfer configuration from authApi with no request data. Failures are only
     * printed, so the fragment gets no onRequestFinished for this request.
     */
    private Disposable requestTransferConfig(String ignoreId, Object custom, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .authApi
                .getTransferConfig()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FlowAccountFragment::onTransferTypesLoaded, (flowAccountFragment, throwable) -> throwable.printStackTrace()));
    }

    public void loadTransferConfig() {
        start(27, null, null, null, null);
    }

    /**
     * The tip map is passed unchanged to getFlowAlertInfo, and results go to onFlowTipLoaded.
     */
    private Disposable requestFlowTip(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFlowAlertInfo(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FlowAccountFragment::onFlowTipLoaded, (flowAccountFragment, throwable) -> throwable.printStackTrace()));
    }
}
