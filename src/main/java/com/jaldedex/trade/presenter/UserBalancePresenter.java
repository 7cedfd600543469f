/*
 * Fetches the user's balance and asset figures for SimulateTradeOrderFragment. loadBalance and
 * loadBalanceDetail each build a form body from the session user token, encrypted with DesCipher.
 * Each starts one of two restartables, which call the API through HttpHelper.rxPoll(1L). Both send
 * every result to the same showBalance method on the fragment.
 */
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserBalancePresenter extends RxPresenter<SimulateTradeOrderFragment> {

    /**
     * Each id selects the factory registered under it in onCreate.
     */
    private static final int USER_BALANCE_REQ = 146;
    private static final int USER_ASSET_REQ = 147;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(USER_BALANCE_REQ, this::pollUserBalance);
        restartable(USER_ASSET_REQ, this::pollUserAsset);
    }

    private Disposable pollUserAsset(RequestBody data, Object o2, Object o3, Object o4) throws Exception {
        // The encrypted body from loadBalance is the first argument. rxPoll is composed after
        // deliverFirst, and every result goes to showBalance; errors are only printed.
        return ApiClient.getInstance3().marketApi.getUserAsset(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((f, data1) -> f.showBalance(data1),
                        (f, throwable) -> throwable.printStackTrace()));
    }

    /**
     * Starts the asset request on marketApi, not the balance request; loadBalanceDetail starts
     * that one.
     */
    public void loadBalance() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("usertoken", UserSession.userToken);
        // The token map is turned into a query-style string by ApiManager.urlString and then
        // encrypted. The ciphertext becomes the whole urlencoded request body.
        String encryptParams = DesCipher.encryptString(ApiManager.urlString(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryptParams);
        start(USER_ASSET_REQ, requestBody, null, null, null);
    }

    public void loadBalanceDetail() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("usertoken", UserSession.userToken);
        String encryptParams = DesCipher.encryptString(ApiManager.urlString(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryptParams);
        // The body is built the same way as in loadBalance, but sent to tradeApi's balance
        // endpoint.
        start(USER_BALANCE_REQ, requestBody, null, null, null);
    }

    private Disposable pollUserBalance(RequestBody data, Object o2, Object o3, Object o4) throws Exception {
        // Both pipelines end in showBalance, so the fragment receives asset and balance results
        // through the same method.
        return ApiClient.getInstance3().tradeApi.getUserBalance(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((f, data1) -> f.showBalance(data1),
                        (f, throwable) -> throwable.printStackTrace()));
    }
}
