package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.fragment.RealTradeOrderFragment;
import com.jaldedex.trade.util.ApiManager;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

public class UserBalancePresenter2 extends RxPresenter<RealTradeOrderFragment> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(146, this::requestUserBalance);
    }

    public void loadUserBalance() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("usertoken", UserSession.userToken);
        String originBody = ApiManager.urlString(map);
        String secretBody = DesCipher.encryptString(originBody);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), secretBody);
        start(146, requestBody, null, null, null);
    }

    private c_2 requestUserBalance(g0 requestBody, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .tradeApi
                .getUserBalance(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(split(RealTradeOrderFragment::showBalance, (realTradeOrderFragment, throwable) -> throwable.printStackTrace()));
    }
}
