/*
 * Submits a new trade password for SetTradePwdActivity: setTradePwd puts it under tradePwd and
 * starts id 25, which onCreate binds to sendTradePwd, and the server's reply reaches
 * onSetTradePwdResult on the main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.SetTradePwdActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SetTradePwdPresenter extends RxPresenter<SetTradePwdActivity> {

    public void setTradePwd(String pwd) {
        Map<String, String> params = new HashMap<>();
        // The password is sent as given, with no check for empty or null input in this class;
        // errors are only printed.
        params.put("tradePwd", pwd);
        start(25, params, null, null, null);
    }

    private Disposable sendTradePwd(Map<String, String> params, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().userApi.setTradePassword(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SetTradePwdActivity::onSetTradePwdResult, (view, e) -> e.printStackTrace()));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(25, (Map<String, String> params, Object obj1, Object obj2, Object obj3) -> sendTradePwd(params, obj1, obj2, obj3));
    }
}
