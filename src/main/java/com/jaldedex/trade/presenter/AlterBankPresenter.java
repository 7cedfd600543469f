package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.AlterBankActivity;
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

public class AlterBankPresenter extends RxPresenter<AlterBankActivity> {
    private c_2 requestBankCard(g0 body, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().authApi.unbindBankCard(body)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((omnivore, baseEntity) -> {


                    omnivore.onBankCardUnbound(baseEntity);
                }, (omnivore, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    private c_2 requestAlterBank(g0 body, Object restart, Object from, Object view) throws Exception{
        return ApiClient.getInstance3().userApi.getBankTypes(body)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(delivery -> delivery.split((omnivore, baseEntity) -> {

                    omnivore.onBankTypesLoaded(baseEntity);
                }, (omnivore, throwable) -> {

                    throwable.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void queryBankType() {
        Map<String,Object> content = new HashMap<>();
        content.put("bankType",1);
        String result = DesCipher.encryptString(ApiManager.urlString(content));
        g0 body = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), result);
        start(120, body, null, null, null);
    }


    public void unbindBankCard(String id) {
        Map<String,Object> content = new HashMap<>();
        content.put("walletbankid",id);
        String result = DesCipher.encryptString(ApiManager.urlString(content));
        g0 body = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), result);
        start(26, body, null, null, null);
    }


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(26, this::requestBankCard);
        restartable(120, this::requestAlterBank);
    }
}
