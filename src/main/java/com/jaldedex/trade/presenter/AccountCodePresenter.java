package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.InputAccountActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.encryption.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

public class AccountCodePresenter extends RxPresenter<InputAccountActivity> {

    private c_2 requestAccountCheck(Map params, Object restart, Object from, Object view) throws Exception {
       return ApiClient.getInstance3().userApi.checkAccount(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(a_2.c())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((omnivore, checkEntity) -> {
                    omnivore.onAccountChecked(checkEntity);
                }, (omnivore, throwable) -> {
                    throwable.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void checkAccount(String account,int type){
        if(TextUtils.isEmpty(account)){
            return;
        }

        Map<String,String> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        params.put("type",String.valueOf(type));
        start(96,params,null,null,null);
    }

    private c_2 requestSmsCode(g0 body, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.sendSmsCode(body)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(a_2.c())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((omnivore, baseEntity) -> {
                    omnivore.onCodeSent(baseEntity);
                }, (omnivore, throwable1) -> {
                    throwable1.printStackTrace();
                }), throwable1 -> {
                    throwable1.printStackTrace();
                });
    }

    public void sendSmsCode(String account,int smsType){
        if(TextUtils.isEmpty(account)){
            return;
        }

        Map<String,Object> content = new HashMap<>();
        content.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        content.put("smsType",smsType == 2 ? "20" : "22");
        String str = ApiManager.urlString(content);
        start(103,g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), str),null,null,null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(96,this::requestAccountCheck);
        restartable(103,this::requestSmsCode);
    }
}
