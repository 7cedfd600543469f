/*
 * Loads the recharge amount range and the pay methods for RechargeActivity. onCreate registers one
 * factory per request id, and loadRechargeRange and loadPayMethods start them. Both requests retry
 * through RetryWithDelay, deliver on the main thread and report to the view. If the range fails,
 * the view is asked to request pay methods anyway.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter2 extends RxPresenter<RechargeActivity> {

    private static final int REQUEST_PAY_METHODS = 16;
    private static final int REQUEST_RECHARGE_INFO = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restartable(REQUEST_RECHARGE_INFO, this::fetchRechargeRange);
        restartable(REQUEST_PAY_METHODS, this::fetchPayMethods);
    }

    public void loadPayMethods(){
        Map map = new HashMap<>();
        // An empty map is passed, so getPayMethods receives no values from here.
        start(REQUEST_PAY_METHODS,map,null,null,null);
    }

    private Disposable fetchRechargeRange(Object arg0, Object arg1, Object arg2, Object arg3) throws Exception {
        // retryWhen sits ahead of deliverFirst, so only an error left after the retries reaches
        // the error branch.
        return ApiClient.getInstance3().userApi.getRechargeRange()
                .retryWhen(new RetryWithDelay(2, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(RechargeActivity::onRangeLoaded, (rechargeActivity, throwable) -> {
                    throwable.printStackTrace();
                    // A range failure still calls requestPayMethods on the view, so the pay-method
                    // step goes on without a range.
                    rechargeActivity.requestPayMethods();
                }));
    }

    public void loadRechargeRange(){
        start(REQUEST_RECHARGE_INFO,null,null,null,null);
    }

    private Disposable fetchPayMethods(Map map, Object arg1, Object arg2, Object arg3) throws Exception {
        return ApiClient.getInstance3().orderApi.getPayMethods(map)
                .retryWhen(new RetryWithDelay(2, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(RechargeActivity::onPayMethodsLoaded,(rechargeActivity, throwable) -> {
                    throwable.printStackTrace();
                    // Unlike a range failure, a pay-method failure is reported to the view through
                    // onPayMethodsFailed.
                    rechargeActivity.onPayMethodsFailed();
                }));
    }
}
