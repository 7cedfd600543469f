/*
 * Serves FundManagerActivity: it loads the user's details, reads the transfer configuration and
 * submits a transfer between two ids. onCreate registers factories under 4, 27 and 28, which are
 * started by loadUserDetail, loadTransferConfig and submitTransfer. Each factory calls the API on
 * an io thread, routes through deliverFirst and observes on the main thread. It then splits the
 * outcome into an activity success callback and an error callback.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.widget.Toast;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.FundManagerActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class FundManagerPresenter extends RxPresenter<FundManagerActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(27, this::requestTransferConfig);
        restartable(28, this::requestTransfer);
        restartable(4, this::requestUserDetail);
    }

    /**
     * 获取用户信息
     */
    public void loadUserDetail() {
        // The user detail query carries only clientType "app". It is serialized with
        // ApiManager.urlString and encrypted with DesCipher, then sent as a form body.
        Map<String, Object> clientTypeMap = new HashMap<>();
        clientTypeMap.put("clientType", "app");
        String originBody = ApiManager.urlString(clientTypeMap);
        String secretBody = DesCipher.encryptString(originBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(4, requestBody, null, null, null);
    }

    public void loadTransferConfig() {
        start(27, null, null, null, null);
    }

    private Disposable requestTransferConfig(String ignoreId, Object data, Object ignoreDelivery, Object output) throws Exception {
        // The configuration here comes from orderApi under id 27, while FundFlowPresenter reads it
        // from authApi under the same id.
        return ApiClient.getInstance3()
                .orderApi
                .getTransferConfig()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FundManagerActivity::onConfigLoaded, (fundManagerActivity, throwable) -> throwable.printStackTrace()));
    }

    /**
     * The transfer is sent as a plain, unencrypted map holding applicantId, receiverId and amount.
     * The amount stays the string the caller passed.
     */
    public void submitTransfer(String fromId, String toId, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("applicantId", fromId);
        map.put("receiverId", toId);
        map.put("amount", amount);
        start(28, map, null, null, null);
    }

    /**
     * A loading dialog is shown on the current activity when the chain is subscribed. It is hidden
     * in doFinally, which runs on completion, on error or on disposal.
     */
    private Disposable requestTransfer(Map<String, String> data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .orderApi
                .transfer(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(transferDelivery -> {
                    transferDelivery.split(FundManagerActivity::onTransferResult, (fundManagerActivity, throwable) -> {
                        throwable.printStackTrace();
                        // Failures delivered through split are shown in a short Toast, which falls
                        // back to toString when the throwable has no message. Errors that reach
                        // the subscriber directly are only printed.
                        Toast.makeText(fundManagerActivity, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), Toast.LENGTH_SHORT).show();
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private Disposable requestUserDetail(RequestBody requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FundManagerActivity::onUserInfoLoaded, (fundManagerActivity, throwable) -> throwable.printStackTrace()));
    }
}
