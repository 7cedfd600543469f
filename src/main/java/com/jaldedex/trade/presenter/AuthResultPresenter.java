package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthResultActivity;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

public class AuthResultPresenter extends RxPresenter<AuthResultActivity> {

    public void loadBaseInfo() {
        start(5, null, null, null, null);
    }

    private c_2 fetchBaseInfo(Object obj1, Object o1, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(AuthResultActivity::handleAccountStatus, (view, e) -> e.printStackTrace()));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(5, (params, obj1, obj2, obj3) -> fetchBaseInfo(params, obj1, obj2, obj3));
    }
}
