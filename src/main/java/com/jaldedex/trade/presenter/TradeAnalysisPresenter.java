/*
 * Loads trade analysis for a symbol and time tag into TradeAnalysisFragment. loadAnalysis starts
 * id 153 with a map of both values, and requestAnalysis sends that map to reportApi on an io
 * thread. Results are delivered to showAnalysis on the main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.TradeAnalysisFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TradeAnalysisPresenter extends RxPresenter<TradeAnalysisFragment> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(153, this::requestAnalysis);
    }

    public void loadAnalysis(String symbol, String timeTag) {
        Map<String, String> map = new HashMap<>();
        map.put("symbol", symbol);
        map.put("timeTag", timeTag);
        start(153, map, null, null, null);
    }

    private Disposable requestAnalysis(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        // The chain is also composed with HttpHelper.rxPoll(60L) after deliverFirst, so whatever
        // that helper does applies to the delivered results. Failures are only printed.
        return ApiClient.getInstance3()
                .reportApi
                .getTradeAnalysis(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(60L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(TradeAnalysisFragment::showAnalysis, (tradeAnalysisFragment, throwable) -> throwable.printStackTrace()));
    }
}
