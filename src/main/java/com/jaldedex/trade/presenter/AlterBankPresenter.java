/*
 * Queries wallet banks and unbinds a bank card for AlterBankActivity. queryBankType and
 * unbindBankCard each turn a one-entry map into a form string with ApiManager.urlString and
 * encrypt it with DesCipher.encryptString. Each then posts it as a url-encoded body under id 120
 * or 26. onCreate maps those ids to requestWalletBanks and requestUnbindBankCard, whose results go
 * to showDefaultBank and showUnbindResult.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.AlterBankActivity;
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

public class AlterBankPresenter extends RxPresenter<AlterBankActivity> {
    /**
     * body is the encrypted form built by unbindBankCard. A loading dialog covers the request, and
     * a failure is only printed without telling the activity.
     */
    private Disposable requestUnbindBankCard(RequestBody body, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().authApi.unbindBankCard(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((activity, baseEntity) -> {


                    activity.showUnbindResult(baseEntity);
                }, (activity, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Unlike the unbind request, this one shows no loading dialog. The delivery is split inside
     * the lambda, and a second consumer prints errors that do not pass through the view-bound
     * branch.
     */
    private Disposable requestWalletBanks(RequestBody body, Object restart, Object from, Object view) throws Exception{
        return ApiClient.getInstance3().userApi.getWalletBanks(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> delivery.split((activity, baseEntity) -> {

                    activity.showDefaultBank(baseEntity);
                }, (activity, throwable) -> {

                    throwable.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void queryBankType() {
        Map<String,Object> content = new HashMap<>();
        // bankType is fixed at 1, so every call sends the same query.
        content.put("bankType",1);
        String result = DesCipher.encryptString(ApiManager.urlString(content));
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result);
        start(120, body, null, null, null);
    }


    public void unbindBankCard(String id) {
        Map<String,Object> content = new HashMap<>();
        // id goes into the map as given under "walletbankid" before being encoded into the form
        // string and encrypted.
        content.put("walletbankid",id);
        String result = DesCipher.encryptString(ApiManager.urlString(content));
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result);
        start(26, body, null, null, null);
    }


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(26, this::requestUnbindBankCard);
        restartable(120, this::requestWalletBanks);
    }
}
