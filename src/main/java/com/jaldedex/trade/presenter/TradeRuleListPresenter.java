/*
 * Loads the list of trading rules for TradeRuleListActivity. requestTradeRules starts request 33
 * with no parameters, and onCreate maps 33 to loadTradeRuleList, which calls getTradeRuleList on
 * the io scheduler and returns on the main thread. Both success and failure end with
 * stopRefreshing, so the refresh state is cleared either way.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.TradeRuleListActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TradeRuleListPresenter extends RxPresenter<TradeRuleListActivity> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(33, (observableParams, view, finishAction, errorAction) -> loadTradeRuleList(observableParams, view, finishAction, errorAction));
    }

    /**
     * 请求展示交易规则列表
     */
    public void requestTradeRules() {
        // Every argument is null because loadTradeRuleList ignores all four.
        start(33, null, null, null, null);
    }

    private Disposable loadTradeRuleList(Object obj, Object o, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getTradeRuleList().subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                split((activity, tradeRuleEntity) -> {
                    activity.showRuleList(tradeRuleEntity);
                    activity.stopRefreshing();
                }, (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.stopRefreshing();
                }));
    }

}
