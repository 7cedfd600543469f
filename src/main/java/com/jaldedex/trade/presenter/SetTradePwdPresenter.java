package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.SetTradePwdActivity;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import java.util.HashMap;
import java.util.Map;

public class SetTradePwdPresenter extends RxPresenter<SetTradePwdActivity> {

    public void setTradePwd(String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("tradePwd", pwd);
        start(25, params, null, null, null);
    }

    private c_2 sendTradePwd(Map<String, String> params, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().userApi.setTradePassword(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(SetTradePwdActivity::onSubmitResult, (view, e) -> e.printStackTrace()));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(25, (params, obj1, obj2, obj3) -> sendTradePwd(params, obj1, obj2, obj3));
    }
}
