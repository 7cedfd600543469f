/*
 * Handles two account steps for InputAccountActivity: checking an account and requesting an SMS
 * code. Each public method returns early on an empty account, encodes the account with MyBase64
 * and calls start with id 96 or 103. onCreate maps those ids to requestAccountCheck and
 * requestSmsCode. Each request shows a loading dialog while it runs and passes its result to
 * onAccountChecked or onCodeSent.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.InputAccountActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class AccountCodePresenter extends RxPresenter<InputAccountActivity> {

    /**
     * params is the map built by checkAccount and arrives here as the first start argument. Errors
     * from the view-bound split branch and from the second consumer are only printed.
     */
    private Disposable requestAccountCheck(Map<String, String> params, Object restart, Object from, Object view) throws Exception {
       return ApiClient.getInstance3().userApi.checkAccount(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    // The dialog is shown at subscription on whichever Activity App reports as
                    // current. doFinally hides it on success, error or disposal.
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((activity, checkEntity) -> {
                    activity.onAccountChecked(checkEntity);
                }, (activity, throwable) -> {
                    throwable.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void checkAccount(String account,int type){
        // A null or empty account sends nothing and gives the activity no callback.
        if(TextUtils.isEmpty(account)){
            return;
        }

        Map<String,String> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        // type is sent as its decimal string, e.g. 1 becomes "1".
        params.put("type",String.valueOf(type));
        start(96,params,null,null,null);
    }

    private Disposable requestSmsCode(RequestBody body, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((activity, baseEntity) -> {
                    activity.onCodeSent(baseEntity);
                }, (activity, throwable1) -> {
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
        // Only smsType 2 maps to "20"; any other value, such as 1 or 3, sends "22".
        content.put("smsType",smsType == 2 ? "20" : "22");
        // urlString turns the map into a form string, which is sent as the body of a url-encoded
        // UTF-8 request.
        String str = ApiManager.urlString(content);
        start(103,RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str),null,null,null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These ids must match the ones passed to start in checkAccount and sendSmsCode.
        restartable(96,this::requestAccountCheck);
        restartable(103,this::requestSmsCode);
    }
}
