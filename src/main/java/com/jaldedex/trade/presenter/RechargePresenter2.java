package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the recharge screen with two requests, a range load and a pay-method load. Both are
 * wrapped in RetryWithDelay(2, 2000) before any error reaches the view.
 */
public class RechargePresenter2 extends RxPresenter<RechargeActivity> {

    private static final int REQUEST_SUBMIT_RECHARGE = 16;
    private static final int REQUEST_RECHARGE_INFO = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // start looks up the factory by id, so the ids passed to start must match the ones
        // registered here.
        restartable(REQUEST_RECHARGE_INFO, this::fetchRechargeSettings);
        restartable(REQUEST_SUBMIT_RECHARGE, this::submitRecharge);
    }

    public void startRecharge(){
        Map map = new HashMap<>();
        // The map is empty, so getPayMethods gets no parameters. Failures reach
        // onPayMethodsFailed.
        start(REQUEST_SUBMIT_RECHARGE,map,null,null,null);
    }

    private c_2 fetchRechargeSettings(Object arg0, Object arg1, Object arg2, Object arg3) throws Exception {
        return ApiClient.getInstance3().userApi.getRechargeRange()
                .retryWhen(new RetryWithDelay(2, 2000))
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(RechargeActivity::onRangeLoaded, (rechargeActivity, throwable) -> {
                    // A failed range load still goes on to requestPayMethods, so the screen is not
                    // left waiting on the range.
                    throwable.printStackTrace();
                    rechargeActivity.requestPayMethods();
                }));
    }

    public void loadRechargeSettings(){
        start(REQUEST_RECHARGE_INFO,null,null,null,null);
    }

    private c_2 submitRecharge(Map map, Object arg1, Object arg2, Object arg3) throws Exception {
        return ApiClient.getInstance3().orderApi.getPayMethods(map)
                .retryWhen(new RetryWithDelay(2, 2000))
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(RechargeActivity::onPayMethodsLoaded,(rechargeActivity, throwable) -> {
                    throwable.printStackTrace();
                    rechargeActivity.onPayMethodsFailed();
                }));
    }
}
